package com.dorvomex.sdk.llpublic

import android.content.Context

/**
 * The SDK's settings, one per process. baseURL and restAPIBaseURL, when set, replace the
 * R.string.ll_http_url_template / ll_http_url_rest_api addresses (tests and the start command point
 * them at the venue service stand-in; the system properties ll.baseURL / ll.restAPIBaseURL do the same).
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
    var customActionsFilePathRelativeToAssetsDir: String? = null

    fun requireApplicationContext(): Context =
        applicationContext ?: throw IllegalStateException("LLConfiguration.applicationContext is not set")

    fun requireAccountID(): String =
        accountID ?: throw IllegalStateException("LLConfiguration.accountID is not set")

    companion object {
        @JvmStatic
        val singleton = LLConfiguration()
    }
}
