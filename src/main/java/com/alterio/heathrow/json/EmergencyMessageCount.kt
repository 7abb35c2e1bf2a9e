package com.alterio.heathrow.json

/**
 * How many airport alerts there are.
 */
class EmergencyMessageCount {
    var count = 0
}
