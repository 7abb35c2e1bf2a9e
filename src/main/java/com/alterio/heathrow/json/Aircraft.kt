/*
 * Holds an aircraft's description from the flights response.
 */
package com.alterio.heathrow.json

class Aircraft {
    var description: String? = null
}
