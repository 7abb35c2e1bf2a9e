package com.alterio.heathrow.json

/**
 * An extended attribute of a rewards customer, such as a consent flag.
 */
data class Attribute(var name: String? = null, var value: Int = 0)
