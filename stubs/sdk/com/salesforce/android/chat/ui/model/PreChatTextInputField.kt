// Stand-in for the Salesforce Chat UI's pre-chat text field (the SDK is not served). Not Salesforce's code.
package com.salesforce.android.chat.ui.model

import com.salesforce.android.chat.core.model.ChatUserData

class PreChatTextInputField private constructor(agentLabel: String, val displayLabel: String, val isRequired: Boolean,
                                                val inputType: Int, val maxValueLength: Int, private val validator: Validator?) : ChatUserData(agentLabel) {
    fun interface Validator {
        fun isValid(value: CharSequence?): Boolean
    }

    /** A required field needs a value, and a validated one a value the validator accepts. */
    fun isSatisfied(): Boolean {
        val text = value?.toString()
        if (text.isNullOrEmpty()) return !isRequired
        return text.length <= maxValueLength && (validator?.isValid(text) ?: true)
    }

    class Builder {
        private var required = false
        private var inputType = 1
        private var maxLength = 80
        private var validator: Validator? = null
        fun required(value: Boolean) = apply { required = value }
        fun inputType(value: Int) = apply { inputType = value }
        fun maxValueLength(value: Int) = apply { maxLength = value }
        fun validator(value: Validator) = apply { validator = value }
        fun build(agentLabel: String, displayLabel: String) = PreChatTextInputField(agentLabel, displayLabel, required, inputType, maxLength, validator)
    }
}
