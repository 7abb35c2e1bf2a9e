// Stand-in for the Salesforce Chat UI (the SDK is not served): configuration, the entry point and
// the client that runs one chat session (no chat screen of its own; the app's pre-chat fields carry
// their values). Not Salesforce's code.
package com.salesforce.android.chat.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.salesforce.android.chat.core.ChatClient
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.ChatMessageListener
import com.salesforce.android.chat.core.SessionStateListener
import com.salesforce.android.service.common.utilities.control.Async
import com.salesforce.android.service.common.utilities.control.BasicAsync

class ChatUIConfiguration(val chatConfiguration: ChatConfiguration, val isDefaultToMinimized: Boolean) {
    class Builder {
        private var chatConfiguration: ChatConfiguration? = null
        private var minimized = true
        fun chatConfiguration(configuration: ChatConfiguration?) = apply { chatConfiguration = configuration }
        fun defaultToMinimized(value: Boolean) = apply { minimized = value }
        fun build() = ChatUIConfiguration(requireNotNull(chatConfiguration) { "no chat configuration" }, minimized)
    }
}

class ChatUI private constructor(private val configuration: ChatUIConfiguration) {
    fun createClient(context: Context): Async<ChatUIClient> = BasicAsync.immediate(ChatUIClient(configuration))

    companion object {
        @JvmStatic
        fun configure(configuration: ChatUIConfiguration) = ChatUI(configuration)
    }
}

class ChatUIClient internal constructor(val configuration: ChatUIConfiguration) {
    val chatClient = ChatClient(configuration.chatConfiguration)
    var isMinimized = configuration.isDefaultToMinimized
        private set

    fun addSessionStateListener(listener: SessionStateListener?) = apply { listener?.let { chatClient.addSessionStateListener(it) } }
    fun addChatMessageListener(listener: ChatMessageListener) = apply { chatClient.addChatMessageListener(listener) }
    fun startChatSession(activity: FragmentActivity) = chatClient.startSession()
    fun maximize() { isMinimized = false }
    fun sendChatMessage(text: String) = chatClient.sendChatMessage(text)
    fun endChatSession() = chatClient.endChatSession()
}
