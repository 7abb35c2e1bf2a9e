// Stand-in for the Salesforce Chat SDK's pre-chat data model (the SDK is not served): user data,
// entities and entity fields the session sends when it starts. Not Salesforce's code.
package com.salesforce.android.chat.core.model

open class ChatUserData(val agentLabel: String, var value: Any? = null, val displayToAgent: Boolean = true)

class ChatEntityField(val fieldName: String, val chatUserData: ChatUserData, val doFind: Boolean, val isExactMatch: Boolean, val doCreate: Boolean) {
    class Builder {
        private var doFind = false
        private var exactMatch = false
        private var doCreate = false
        fun doFind(value: Boolean) = apply { doFind = value }
        fun isExactMatch(value: Boolean) = apply { exactMatch = value }
        fun doCreate(value: Boolean) = apply { doCreate = value }
        fun build(fieldName: String, chatUserData: ChatUserData) = ChatEntityField(fieldName, chatUserData, doFind, exactMatch, doCreate)
    }
}

class ChatEntity(val salesforceObjectType: String, val linkToEntityName: String?, val showOnCreate: Boolean,
                 val fields: List<ChatEntityField>, val linkedEntity: ChatEntity?, val linkedEntityField: String?) {
    class Builder {
        private var showOnCreate = false
        private var linkToEntityName: String? = null
        private val fields = ArrayList<ChatEntityField>()
        private var linked: ChatEntity? = null
        private var linkedField: String? = null
        fun showOnCreate(value: Boolean) = apply { showOnCreate = value }
        fun linkToEntityName(name: String) = apply { linkToEntityName = name }
        fun addChatEntityField(field: ChatEntityField) = apply { fields.add(field) }
        fun linkToAnotherSalesforceObject(entity: ChatEntity, fieldName: String) = apply { linked = entity; linkedField = fieldName }
        fun build(salesforceObjectType: String) = ChatEntity(salesforceObjectType, linkToEntityName, showOnCreate, fields, linked, linkedField)
    }
}

class ChatMessage(val agentName: String, val text: String)
