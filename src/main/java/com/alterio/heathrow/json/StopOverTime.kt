/*
 * Holds the layover between connecting flights as ready-formatted text.
 */
package com.alterio.heathrow.json

class StopOverTime {
    var formatted: String? = null
}
