package com.alterio.heathrow.reward.dashboard

import com.alterio.heathrow.json.RewardTransaction

/**
 * What the dashboard shows of a member's points.
 */
sealed class PointsResult {
    /** The balance and the latest transactions. */
    class Data(val balance: Int, val transactions: List<RewardTransaction>) : PointsResult()
}
