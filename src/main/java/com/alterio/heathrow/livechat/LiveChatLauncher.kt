/*
 * Starts and resumes a Salesforce live chat. startLiveChat logs an analytics event, rebuilds the
 * pre-chat form and its mapping onto Case and Contact records, builds the chat configuration, and
 * then creates a UI client asynchronously. The created client and the application's session
 * listener are kept in this singleton, so resumeChat can later reattach the listener and maximize
 * the chat. buildChatForms must run before the configuration is built, because the builder reads
 * preChatFields and chatEntities with non-null assertions.
 */
package com.alterio.heathrow.livechat

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.VisitorNameProvider
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.core.model.ChatUserData
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.chat.ui.model.PreChatTextInputField
import kotlin.jvm.internal.Ref
import livechat.LiveChatConfigFactory
import livechat.ListBuilder

object LiveChatLauncher {
    /**
     * Stays null until startLiveChat's callback stores a client; while it is null, resumeChat does
     * nothing.
     */
    private var chatUiClient: ChatUIClient? = null
    @JvmStatic
    fun getChatEventListener(): ChatSessionListener? {
        return chatEventListener
    }

    @JvmStatic
    fun setChatUiClient(chatUiClient: ChatUIClient?) {
        this.chatUiClient = chatUiClient
    }

    @SuppressLint("StaticFieldLeak")
    private var chatEventListener: ChatSessionListener? = null
    private var preChatFields: List<ChatUserData>? = null
    private var chatEntities: List<ChatEntity>? = null
    /**
     * Rebuilds both lists on each call, so repeated launches do not pile up fields. The same field
     * objects are used in the form and in the entity mappings, which links each typed value to its
     * record field.
     */
    private fun buildChatForms() {
        preChatFields = listOf()
        chatEntities = listOf()
        val preChatFirstName: PreChatTextInputField = PreChatTextInputField.Builder().required(true)
            .build("First Name", "First Name")
        val preChatLastName: PreChatTextInputField = PreChatTextInputField.Builder().required(true)
            .build("Last Name", "Last Name")
        // The validator delegates to isValidEmail, so a null or malformed address fails the check.
        val preChatEmail: PreChatTextInputField = PreChatTextInputField.Builder().required(true).inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .validator(PreChatTextInputField.Validator { value: CharSequence? ->
                isValidEmail(
                    value
                )
            }).build("Email", "Email Address")
        // Limited to 200 characters; this value becomes the Case Subject field below.
        val preChatDescription: PreChatTextInputField = PreChatTextInputField.Builder().required(true)
            .maxValueLength(200)
            .build("Please describe how we can help", "Subject")

        preChatFields = ListBuilder.listOf(*
            arrayOf<PreChatTextInputField>(
                preChatFirstName,
                preChatLastName,
                preChatEmail,
                preChatDescription
            )
        )
        val caseEntity: ChatEntity = ChatEntity.Builder()
            .showOnCreate(true)
            .linkToEntityName("Case")
            .addChatEntityField(
                ChatEntityField.Builder()
                    .doFind(true)
                    .isExactMatch(true)
                    .doCreate(true)
                    .build("Subject", preChatDescription)
            )
            .build("Case")
        chatEntities = ListBuilder.listOf(*
            arrayOf<ChatEntity>(
                caseEntity,
                ChatEntity.Builder()
                    .showOnCreate(true)
                    .linkToEntityName("Contact")
                    .linkToAnotherSalesforceObject(caseEntity, "ContactId")
                    .addChatEntityField(
                        ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("FirstName", preChatFirstName)
                    )
                    .addChatEntityField(
                        ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("LastName", preChatLastName)
                    )
                    .addChatEntityField(
                        ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("Email", preChatEmail)
                    )
                    .build("Contact")
            )
        )
    }

    /**
     * Null returns false before the platform email pattern is applied; otherwise the whole
     * sequence must match.
     */
    private fun isValidEmail(email: CharSequence?): Boolean {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Scans every item, so if several match, the last "First Name" wins. With no match, the value
     * already in firstName is returned: the empty string set by startLiveChat.
     */
    private fun extractFirstName(firstName: Ref.ObjectRef<String>, list: List<ChatUserData>): String {
        for (item in list) {
            if (item.agentLabel == "First Name") {
                firstName.element = item.value.toString()
            }
        }
        return firstName.element
    }

    /**
     * Works only on a client that already exists: the listener is re-added, then the chat is
     * brought back to full size.
     */
    fun resumeChat() {
        chatUiClient?.let {
            it.addSessionStateListener(chatEventListener)
            it.maximize()
        }

    }

    fun startLiveChat(context: Context) {
        val params = Bundle()
        params.putString("button", "Chat with us")
        app.analytics.AnalyticsLogger(context).logEventWithParams("Live_chat", params)
        buildChatForms()
        // A mutable holder, starting empty, captured by the visitor-name lambda so the name can be
        // read from the submitted pre-chat data later.
        val firstName = Ref.ObjectRef<String>()
        firstName.element = ""
        var newChatConfig: ChatConfiguration? = null
        // An IllegalArgumentException from the configuration build is shown in a dialog, and no
        // client is created.
        try {
            newChatConfig = LiveChatConfigFactory.buildChatConfiguration(context)
                .chatUserData(preChatFields!!)
                .chatEntities(chatEntities!!)
                .visitorNameProvider(VisitorNameProvider { list -> extractFirstName(firstName, list) })
                .build()
        } catch (exception: IllegalArgumentException) {
            showErrorDialog(context, exception.message)
            return
        }
        // Read from the application context, so the listener holds the application object that its
        // casts require.
        chatEventListener = (context.getApplicationContext() as HeathrowApplication).getChatSessionListener()
        val callback = ChatUI.configure(LiveChatConfigFactory.buildChatUiConfiguration(newChatConfig!!).build()).createClient(context)


        // Runs when client creation completes. The client is stored first so resumeChat can find
        // it, and then the session starts. The context passed in must be a FragmentActivity, or
        // the cast throws.
        callback.onResult { async, client ->
            setChatUiClient(client)
            client.addSessionStateListener(getChatEventListener())
            client.startChatSession(context as FragmentActivity)
        }
    }

    /**
     * Fills the liveChatErrorMessage resource with the message, which may be null; the OK button
     * has no listener, so pressing it only closes the dialog.
     */
    private fun showErrorDialog(context: Context, message: String?) {
        val messageText: CharSequence = context.getString(AppResources.StringRes.ok)
        AlertDialog.Builder(context)
            .setPositiveButton(messageText, null)
            .setMessage(
                context.getString(
                    AppResources.StringRes.liveChatErrorMessage,
                    message
                )
            )
            .create()
            .show()
    }
}
