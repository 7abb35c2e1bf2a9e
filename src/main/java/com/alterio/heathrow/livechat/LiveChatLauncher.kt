package com.alterio.heathrow.livechat

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.VisitorNameProvider
import com.salesforce.android.chat.core.model.ChatEntity as e_2
import com.salesforce.android.chat.core.model.ChatEntityField as f_2
import com.salesforce.android.chat.core.model.ChatUserData as l_2
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.ui.ChatUIClient as h_2
import com.salesforce.android.chat.ui.model.PreChatTextInputField as c_2
import kotlin.jvm.internal.Ref
import livechat.LiveChatConfigFactory as ChatConfigFactory
import livechat.ListBuilder as CollectionHelper

/**
 * Holds the chat client and session listener between startLiveChat and resumeChat, so they live as
 * long as the process.
 */
object LiveChatLauncher {
    private var chatUiClient: h_2? = null
    @JvmStatic
    fun getChatEventListener(): ChatSessionListener? {
        return chatEventListener
    }

    @JvmStatic
    fun setChatUiClient(chatUiClient: h_2?) {
        this.chatUiClient = chatUiClient
    }

    @SuppressLint("StaticFieldLeak")
    private var chatEventListener: ChatSessionListener? = null
    private var preChatFields: List<l_2>? = null
    private var chatEntities: List<e_2>? = null
    /**
     * Rebuilds both lists with new field objects on every call, so each launch starts from empty
     * forms.
     */
    private fun buildChatForms() {
        preChatFields = listOf()
        chatEntities = listOf()
        val preChatFirstName: c_2 = c_2.Builder().required(true)
            .build("First Name", "First Name")
        val preChatLastName: c_2 = c_2.Builder().required(true)
            .build("Last Name", "Last Name")
        // Email input is accepted only when isValidEmail passes. A null value fails.
        val preChatEmail: c_2 = c_2.Builder().required(true).inputType(32)
            .validator(c_2.Validator { value: CharSequence? ->
                isValidEmail(
                    value
                )
            }).build("Email", "Email Address")
        val preChatDecription: c_2 = c_2.Builder().required(true)
            .maxValueLength(200)
            .build("Please describe how we can help", "Subject")

        preChatFields = CollectionHelper.listOf(*
            arrayOf<c_2>(
                preChatFirstName,
                preChatLastName,
                preChatEmail,
                preChatDecription
            )
        )
        // The Case entity's "Subject" is bound to the description field object. That same instance
        // must stay in preChatFields for the two to refer to one input.
        val caseEntity: e_2 = e_2.Builder()
            .showOnCreate(true)
            .linkToEntityName("Case")
            .addChatEntityField(
                f_2.Builder()
                    .doFind(true)
                    .isExactMatch(true)
                    .doCreate(true)
                    .build("Subject", preChatDecription)
            )
            .build("Case")
        chatEntities = CollectionHelper.listOf(*
            arrayOf<e_2>(
                caseEntity,
                e_2.Builder()
                    .showOnCreate(true)
                    .linkToEntityName("Contact")
                    .linkToAnotherSalesforceObject(caseEntity, "ContactId")
                    .addChatEntityField(
                        f_2.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("FirstName", preChatFirstName)
                    )
                    .addChatEntityField(
                        f_2.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("LastName", preChatLastName)
                    )
                    .addChatEntityField(
                        f_2.Builder()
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
     * Uses Android's standard email pattern and requires the whole text to match.
     */
    private fun isValidEmail(email: CharSequence?): Boolean {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Scans every item, so if several match, the last "First Name" wins. With no match, the value
     * already in fName is returned: the empty string set by startLiveChat.
     */
    private fun extractFirstName(fName: Ref.ObjectRef<String>, list: List<l_2>): String {
        for (item in list) {
            if (item.agentLabel == "First Name") {
                fName.element = item.value.toString()
            }
        }
        return fName.element
    }

    /**
     * Does nothing until startLiveChat's callback has stored a client.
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
        // Must run before the config build, which dereferences both lists with !!.
        buildChatForms()
        val fName = Ref.ObjectRef<String>()
        fName.element = ""
        var newChatConfig: ChatConfiguration? = null
        // If the build throws IllegalArgumentException, an error dialog is shown and the method
        // returns before any listener or client is set.
        try {
            newChatConfig = ChatConfigFactory.buildChatConfiguration(context)
                .chatUserData(preChatFields!!)
                .chatEntities(chatEntities!!)
                .visitorNameProvider(VisitorNameProvider { list -> extractFirstName(fName, list) })
                .build()
        } catch (exception: IllegalArgumentException) {
            showErrorDialog(context, exception.message)
            return
        }
        // The application context must be a HeathrowApplication or this cast throws.
        chatEventListener = (context.getApplicationContext() as HeathrowApplication).getChatSessionListener()
        val callback = ChatUI.configure(ChatConfigFactory.buildChatUiConfiguration(newChatConfig!!).build()).createClient(context)


        // The passed context must be a FragmentActivity, or the cast inside this callback fails
        // after the client is already stored.
        callback.onResult { async, client ->
            setChatUiClient((client as h_2))
            (client).addSessionStateListener(getChatEventListener())
            (client).startChatSession(context as FragmentActivity)
        }
    }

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
