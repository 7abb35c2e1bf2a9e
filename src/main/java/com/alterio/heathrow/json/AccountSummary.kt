package com.alterio.heathrow.json

/**
 * A rewards member's account summary.
 */
class AccountSummary {
    var status: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var isPremiumMembership = false
    var totalBalance = 0
    var balance: BalanceDetails? = null
    var customer: Customer? = null
}
