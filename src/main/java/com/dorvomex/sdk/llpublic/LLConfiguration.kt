package com.dorvomex.sdk.llpublic

import android.content.Context
import com.dorvomex.sdk.R

/**
 * The SDK's settings, one per process. baseURL and restAPIBaseURL, when set, replace the
 * R.string.ll_http_url_template / ll_http_url_rest_api addresses (tests and the start command point
 * them at the venue service stand-in; the system properties ll.baseURL / ll.restAPIBaseURL do the same).
 * Without an accountID set, R.string.ll_account_id is the account.
 */
class LLConfiguration private constructor() {
    var applicationContext: Context? = null
    var accountID: String? = null
    var assetStage: String = "PROD"
    var baseURL: String? = System.getProperty("ll.baseURL")
    var restAPIBaseURL: String? = System.getProperty("ll.restAPIBaseURL")
    var maxSearchResults: Int = 50
    var doLogHTTP: Boolean = false
    var hideMapControls: Boolean = false
    var darkMode: Boolean = false
    var llUIThemeDefaultFilePathRelativeToAssetsDir: String = "dorvomex/theme/default.json"
    var llUIThemeDarkFilePathRelativeToAssetsDir: String = "dorvomex/theme/dark.json"
    var preventInfinitelyRepeatingAnimations: Boolean? = false
    var distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters: Double = 10.0
    var cachePrimer: List<String>? = null
    var grabCustomerId: String? = null
        private set
    var customActionsFilePathRelativeToAssetsDir: String? = null
        private set

    fun setGrabCustomerId(grabCustomerId: String?) {
        this.grabCustomerId = grabCustomerId
    }

    fun setCustomActionsFilePathRelativeToAssetsDir(path: String?) {
        customActionsFilePathRelativeToAssetsDir = path
    }

    fun requireApplicationContext(): Context =
        applicationContext ?: throw IllegalStateException("LLConfiguration.applicationContext is not set")

    fun requireAccountID(): String =
        accountID ?: requireApplicationContext().getString(R.string.ll_account_id)

    companion object {
        @JvmStatic
        val singleton = LLConfiguration()
    }
}
