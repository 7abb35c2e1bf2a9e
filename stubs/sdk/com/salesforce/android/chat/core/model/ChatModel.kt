// Stand-in for the Salesforce Chat SDK's session model (see SessionStateListener.kt). Not Salesforce's code.
package com.salesforce.android.chat.core.model

enum class ChatSessionState { Ready, Verification, Initializing, Connecting, InQueue, Connected, Ending, Disconnected }

enum class ChatEndReason { EndedByClient, EndedByAgent, NoAgentsAvailable, LiveAgentTimeout, NetworkError, VerificationError, Unknown }
