package com.alterio.heathrow.json

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * A rewards member's account summary. It is its own Gson deserializer: names and the total balance
 * are taken from the customer and balance the server sends.
 */
class AccountSummary : JsonDeserializer<AccountSummary> {
    var status: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var isPremiumMembership = false
    var totalBalance = 0
    var balance: BalanceDetails? = null
    var customer: Customer? = null
    var commonError: CommonError? = null

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): AccountSummary {
        // A plain Gson, so this deserializer is not entered again for AccountSummary.
        val result = GsonBuilder().create().fromJson(json, AccountSummary::class.java)
        result.customer?.let {
            result.firstName = it.firstName
            result.lastName = it.lastName
            result.isPremiumMembership = it.isPremium
        }
        result.totalBalance = result.balance?.balance?.toIntOrNull() ?: result.totalBalance
        return result
    }
}
