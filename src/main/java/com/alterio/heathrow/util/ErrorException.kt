/*
 * Exception that carries a numeric error code and an optional title alongside its message.
 */
package com.alterio.heathrow.util

class ErrorException @JvmOverloads  constructor(val errorCode: Int, message: String? = null, val title: String? = null) : Exception(message) {
}
