/*
 * Holds a list of Message objects and renders them as text. Each message becomes its text,
 * followed by a space and its data when the data is non-empty. toTextArray gives one string per
 * message, and toLines joins all of them with newlines.
 */
package com.alterio.heathrow.json

import android.text.TextUtils

class Messages : ArrayList<Message>() {
    fun toTextArray(): Array<String> {
        val _messages = arrayOfNulls<String>(this.size)
        for (i in 0..<this.size) {
            val msg: Message = this.get(i)
            val builder = StringBuilder(msg.text)
            if (!TextUtils.isEmpty(msg.data)) {
                builder.append(" ")
                builder.append(msg.data)
            }
            _messages[i] = builder.toString()
        }
        // Every slot from 0 to size-1 is filled in the loop, so this check passes.
        return _messages.requireNoNulls()
    }

    fun toLines(): String {
        val builder = StringBuilder()
        if (this.size > 0) {
            var first = true
            for (msg in this) {
                // A newline goes before each message except the first, so there is none at the
                // end; for example, two messages give "a\nb".
                if (first) first = false
                else builder.append(NEW_LINE)
                builder.append(msg.text)
                if (!TextUtils.isEmpty(msg.data)) {
                    builder.append(" ")
                    builder.append(msg.data)
                }
            }
        }
        return builder.toString()
    }

    companion object {
        private const val NEW_LINE = "\n"
    }
}
