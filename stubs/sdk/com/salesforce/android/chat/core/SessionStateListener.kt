// Stand-in for the Salesforce Chat SDK's session listener (the chat service cannot be had; no registry
// serves the SDK): the types the app implements and reads. Not Salesforce's code.
package com.salesforce.android.chat.core

import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatSessionState

interface SessionStateListener {
    fun onSessionStateChange(state: ChatSessionState)

    fun onSessionEnded(endReason: ChatEndReason)
}
