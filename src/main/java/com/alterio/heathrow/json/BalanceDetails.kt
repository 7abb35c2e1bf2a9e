/*
 * Holds a balance and its type as strings; AccountSummary parses the balance into its total.
 */
package com.alterio.heathrow.json

class BalanceDetails {
    var balance: String? = null
    var type: String? = null
}
