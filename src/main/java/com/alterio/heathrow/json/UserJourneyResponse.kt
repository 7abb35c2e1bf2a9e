package com.alterio.heathrow.json

import com.google.gson.annotations.SerializedName

/**
 * The door-to-gate journey of a flight: its cards and the map points they link to.
 */
class UserJourneyResponse {
    @SerializedName("cards")
    val mUserJourneyCardInfoList: ArrayList<UserJourneyCardInfoList>? = null

    @SerializedName("mapRedirectionPois")
    val mLLMapRedirectionPoisList: ArrayList<LLMapRedirectionPoisList>? = null
}
