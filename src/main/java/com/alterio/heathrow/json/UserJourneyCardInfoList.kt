package com.alterio.heathrow.json

/**
 * One card of a journey, named by its cardIdentifier (e.g. CHECK_IN_BAG_DROP_OFF).
 */
class UserJourneyCardInfoList {
    var cardIdentifier: String? = null
    var title: String? = null
    var defaultText: String? = null
    var secondaryTitle: String? = null
    var secondaryText: String? = null
    var moduleRemovalTime = 0
    val links: ArrayList<UserJourneyLinks>? = null
}
