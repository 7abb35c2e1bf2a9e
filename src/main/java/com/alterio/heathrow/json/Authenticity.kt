package com.alterio.heathrow.json

/**
 * The login a rewards member signs in with.
 */
open class Authenticity {
    var login: String? = null
    var password: String? = null
}
