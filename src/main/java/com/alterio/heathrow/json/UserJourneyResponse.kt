package com.alterio.heathrow.json

import com.alterio.heathrow.doortogate.enjoyheathrow.CarouselList
import com.google.gson.annotations.SerializedName

/**
 * The door-to-gate journey of a flight: its cards, the map points they link to and the Enjoy-the-airport carousel.
 */
class UserJourneyResponse {
    @SerializedName("cards")
    val mUserJourneyCardInfoList: ArrayList<UserJourneyCardInfoList>? = null

    @SerializedName("mapRedirectionPois")
    val mLLMapRedirectionPoisList: ArrayList<LLMapRedirectionPoisList>? = null

    val enjoyHeathrowTopCarousel: CarouselList? = null

    val enjoyHeathrowBottomCarousel: ArrayList<EnjoyHeathrowBottomCarousel>? = null
}
