package com.alterio.heathrow.json

/**
 * One flight status message: its text and an optional value such as a gate.
 */
class Message {
    var text: String? = null
    var data: String? = null
}
