package com.alterio.heathrow.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that is valid when it is filled and matches the pattern in its tag (if any); an
 * invalid field shows its content description as the error.
 */
class MatchingEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    fun isValid(): Boolean {
        val value = text?.toString().orEmpty()
        val pattern = tag as? String
        val valid = value.isNotBlank() && (pattern == null || Regex(pattern).matches(value))
        error = if (valid) null else contentDescription
        return valid
    }
}
