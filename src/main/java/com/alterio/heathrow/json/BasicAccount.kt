package com.alterio.heathrow.json

/**
 * A rewards account as the sign-in returns it; cookie and card number are added by the app.
 */
class BasicAccount : JsonParcelable() {
    var accountId: String? = null
    var cardNo: String? = null
    var expires: String? = null
    var lastLogin: String? = null
    var cookie: String? = null

    companion object {
        @JvmField
        val CREATOR = Creator(BasicAccount::class.java)
    }
}
