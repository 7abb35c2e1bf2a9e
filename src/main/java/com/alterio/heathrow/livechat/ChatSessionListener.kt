/*
 * Turns the reason a chat session ended into a user-facing message and publishes it through the
 * application's observable string. Only the end of a session is acted on; state changes are
 * ignored.
 */
package com.alterio.heathrow.livechat

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.core.SessionStateListener

/**
 * The context must be the HeathrowApplication instance itself, because each branch casts it
 * directly; any other Context throws ClassCastException once a session ends.
 */
class ChatSessionListener(private val context: Context) : SessionStateListener {
    override fun onSessionStateChange(chatSessionState: ChatSessionState) {}
    override fun onSessionEnded(chatEndReason: ChatEndReason) {
        // Seven listed reasons each map to their own string resource; any other reason falls to
        // the empty else branch and publishes nothing.
        when (chatEndReason) {
            ChatEndReason.EndedByClient ->
            {
                (context as HeathrowApplication).updateObservableString(context.getResources().getString(AppResources.StringRes.chatEndedByClient))
            }
            ChatEndReason.EndedByAgent ->
            {
                (context as HeathrowApplication).updateObservableString(context.getResources().getString(AppResources.StringRes.chatEndedByAgent))
            }
            ChatEndReason.NoAgentsAvailable -> (context as HeathrowApplication).updateObservableString(context.getResources().getString(AppResources.StringRes.chatNoAgentsAvailable))
            ChatEndReason.LiveAgentTimeout -> (context as HeathrowApplication).updateObservableString(context.getResources().getString(AppResources.StringRes.chatLiveAgentTimeout))
            ChatEndReason.NetworkError -> (context as HeathrowApplication).updateObservableString(context.getResources().getString(AppResources.StringRes.chatNetworkError))
            ChatEndReason.Unknown -> (context as HeathrowApplication).updateObservableString(context.getResources().getString(AppResources.StringRes.chatEndedUnknown))
            ChatEndReason.VerificationError -> (context as HeathrowApplication).updateObservableString(context.getResources().getString(AppResources.StringRes.chatVerificationError))
            else -> {}
        }
    }

}
