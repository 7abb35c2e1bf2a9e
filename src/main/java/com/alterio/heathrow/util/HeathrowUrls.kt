/*
 * Holds the app's server and portal URLs. System properties, read once when the object is first
 * used, can add a server URL or override the portal.
 */
package com.alterio.heathrow.util

import android.text.TextUtils

object HeathrowUrls {
    // The API base URL set by the system property heathrow.api.url counts as a server URL too.
    private val SERVER_URLS = arrayOf("https://server-test.example", "https://server-prod.example", "https://server-stage.example") +
            listOfNotNull(System.getProperty("heathrow.api.url"))
    private val PORTAL_URL = System.getProperty("heathrow.portal.url")

    /**
     * A set portal property wins whatever isProduction says.
     */
    fun getCloseAccountUrl(isProduction: Boolean): String {
        return if (PORTAL_URL != null) {
            "$PORTAL_URL/rewards/my-account/close-my-account"
        } else if (isProduction) {
            "https://www.portal.example/rewards/my-account/close-my-account"
        } else "https://stage.portal.example/rewards/my-account/close-my-account"
    }

    /**
     * Matches by prefix, and empty input gives false.
     */
    fun isHeathrowUrl(url:String):Boolean{
        if(!TextUtils.isEmpty(url)){
            for(serverUrl in SERVER_URLS){
                if(url.startsWith(serverUrl))
                    return true
            }
        }
        return false
    }
}
