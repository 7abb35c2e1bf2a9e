package com.alterio.heathrow.json

/**
 * A point of interest listed on a journey card.
 */
class UserJourneyPointOfInterests {
    var identifier: String = ""
    var name: String = ""
    var mapTitle: String = ""
}
