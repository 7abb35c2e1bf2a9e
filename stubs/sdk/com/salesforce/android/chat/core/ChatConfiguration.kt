// Stand-in for the Salesforce Chat SDK's configuration (the SDK is not served): the deployment a
// session opens and the pre-chat data it sends. Not Salesforce's code.
package com.salesforce.android.chat.core

import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatUserData

fun interface VisitorNameProvider {
    fun getVisitorName(chatUserData: List<ChatUserData>): String
}

class ChatConfiguration(val organizationId: String?, val buttonId: String?, val deploymentId: String?, val liveAgentPod: String?,
                        val chatUserData: List<ChatUserData>, val chatEntities: List<ChatEntity>, val visitorNameProvider: VisitorNameProvider?) {
    class Builder(private val orgId: String?, private val buttonId: String?, private val deploymentId: String?, private val liveAgentPod: String?) {
        private var userData: List<ChatUserData> = emptyList()
        private var entities: List<ChatEntity> = emptyList()
        private var nameProvider: VisitorNameProvider? = null
        fun chatUserData(data: List<ChatUserData>) = apply { userData = data }
        fun chatEntities(list: List<ChatEntity>) = apply { entities = list }
        fun visitorNameProvider(provider: VisitorNameProvider) = apply { nameProvider = provider }
        fun build(): ChatConfiguration {
            require(!orgId.isNullOrEmpty() && !buttonId.isNullOrEmpty() && !deploymentId.isNullOrEmpty() && !liveAgentPod.isNullOrEmpty()) { "incomplete chat deployment" }
            return ChatConfiguration(orgId, buttonId, deploymentId, liveAgentPod, userData, entities, nameProvider)
        }
    }
}
