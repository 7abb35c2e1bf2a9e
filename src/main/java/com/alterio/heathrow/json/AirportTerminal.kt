/*
 * Holds a terminal's code, name, integer fields per transport mode and a nested list of the same
 * type.
 */
package com.alterio.heathrow.json

/**
 * Every field has a default, so a no-argument instance gets nulls and zeros.
 */
data class AirportTerminal(
    var code: String? = null,
    var name: String? = null,
    val available4Car: Int = 0,
    val available4Taxi: Int = 0,
    val available4Bus: Int = 0,
    val available4Train: Int = 0,
    val available4Tube: Int = 0,
    val postCodes: List<AirportTerminal>? = null
)
