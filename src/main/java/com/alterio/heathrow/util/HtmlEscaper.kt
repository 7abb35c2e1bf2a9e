package com.alterio.heathrow.util

import android.text.TextUtils

/** Escapes text for HTML; null becomes an empty string. */
object HtmlEscaper {
    @JvmStatic
    fun escape(text: String?): String = if (text == null) "" else TextUtils.htmlEncode(text)
}
