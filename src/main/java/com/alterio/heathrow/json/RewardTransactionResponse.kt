package com.alterio.heathrow.json

/**
 * The points transactions of a rewards account.
 */
class RewardTransactionResponse {
    var transactions: ArrayList<RewardTransaction>? = null
}
