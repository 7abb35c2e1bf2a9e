/*
 * Drops every non-letter and lowercases the rest, e.g. "Gate 23B" gives "gateb"; null gives "NULL
 * OBJECT".
 */
package com.alterio.heathrow.util

import java.util.Locale

object StringNormalizer {
    fun normalize(string: String?): String {
        string?.let {
            return it.replace("[^a-zA-Z]+".toRegex(), "").lowercase(Locale.getDefault())
        }
        return "NULL OBJECT"
    }
}
