package com.alterio.heathrow.util

/**
 * Exception that carries an integer code
 */
class CodedException @JvmOverloads constructor(val code: Int, message: String? = null) : Exception(message)
