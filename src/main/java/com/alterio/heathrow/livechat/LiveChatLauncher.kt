package com.alterio.heathrow.livechat

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.salesforce.android.chat.core.model.e_2
import com.salesforce.android.chat.core.model.f_2
import com.salesforce.android.chat.core.model.l_2
import com.salesforce.android.chat.core.p_2
import com.salesforce.android.chat.ui.g_2
import com.salesforce.android.chat.ui.h_2
import com.salesforce.android.chat.ui.model.c_2
import kotlin.jvm.internal.Ref
import livechatconfig.ChatConfigFactory
import livechatconfig.CollectionHelper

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
        val preChatFirstName: c_2 = c_2.a_2().t(true)
            .l("First Name", "First Name")
        val preChatLastName: c_2 = c_2.a_2().t(true)
            .l("Last Name", "Last Name")
        // Email input is accepted only when isValidEmail passes. A null value fails.
        val preChatEmail: c_2 = c_2.a_2().t(true).p(32)
            .u(c_2.b_2 { value: CharSequence? ->
                isValidEmail(
                    value
                )
            }).l("Email", "Email Address")
        val preChatDecription: c_2 = c_2.a_2().t(true)
            .r(200)
            .l("Please describe how we can help", "Subject")

        preChatFields = CollectionHelper.toList(
            arrayOf<c_2>(
                preChatFirstName,
                preChatLastName,
                preChatEmail,
                preChatDecription
            )
        )
        // The Case entity's "Subject" is bound to the description field object. That same instance
        // must stay in preChatFields for the two to refer to one input.
        val caseEntity: e_2 = e_2.a_2()
            .o(true)
            .n("Case")
            .g(
                f_2.a_2()
                    .h(true)
                    .i(true)
                    .g(true)
                    .f("Subject", preChatDecription)
            )
            .h("Case")
        chatEntities = CollectionHelper.toList(
            arrayOf<e_2>(
                caseEntity,
                e_2.a_2()
                    .o(true)
                    .n("Contact")
                    .j(caseEntity, "ContactId")
                    .g(
                        f_2.a_2()
                            .h(true)
                            .i(true)
                            .g(true)
                            .f("FirstName", preChatFirstName)
                    )
                    .g(
                        f_2.a_2()
                            .h(true)
                            .i(true)
                            .g(true)
                            .f("LastName", preChatLastName)
                    )
                    .g(
                        f_2.a_2()
                            .h(true)
                            .i(true)
                            .g(true)
                            .f("Email", preChatEmail)
                    )
                    .h("Contact")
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
            if (item.c() == "First Name") {
                fName.element = item.e().toString()
            }
        }
        return fName.element
    }

    /**
     * Does nothing until startLiveChat's callback has stored a client.
     */
    fun resumeChat() {
        chatUiClient?.let {
            it.o(chatEventListener)
            it.p()
        }

    }

    fun startLiveChat(context: Context) {
        val params = Bundle()
        params.putString("button", "Chat with us")
        TransitionTimerActivity().getFirebaseTracker().logEvent("Live_chat", params)
        // Must run before the config build, which dereferences both lists with !!.
        buildChatForms()
        val fName = Ref.ObjectRef<String>()
        fName.element = ""
        var newChatConfig: com.salesforce.android.chat.core.h_2? = null
        // If the build throws IllegalArgumentException, an error dialog is shown and the method
        // returns before any listener or client is set.
        try {
            newChatConfig = ChatConfigFactory.buildChatConfiguration(context)
                .e(preChatFields!!)
                .c(chatEntities!!)
                .k(p_2 { list -> extractFirstName(fName, list) })
                .b()
        } catch (exception: IllegalArgumentException) {
            showErrorDialog(context, exception.message)
            return
        }
        // The application context must be a HeathrowApplication or this cast throws.
        chatEventListener = (context.getApplicationContext() as HeathrowApplication).getChatSessionListener()
        val callback = g_2.a(ChatConfigFactory.buildChatUiConfiguration(newChatConfig!!).u()).b(context)


        // The passed context must be a FragmentActivity, or the cast inside this callback fails
        // after the client is already stored.
        callback.p() { async, client ->
            setChatUiClient((client as h_2))
            (client).b(getChatEventListener())
            (client).e(context as FragmentActivity)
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
