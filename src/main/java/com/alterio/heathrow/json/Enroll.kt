package com.alterio.heathrow.json

/**
 * A rewards sign-up: the customer and the chosen password.
 */
class Enroll {
    var customer: Customer? = null
    var password: String? = null
}
