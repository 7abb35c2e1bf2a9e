package com.alterio.heathrow.json

/**
 * The sign-in of a rewards member: login and card number.
 */
class RewardAuthenticity : Authenticity() {
    var cardNo: String? = null
}
