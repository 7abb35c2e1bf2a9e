/*
 * Opens the airport lounges page in the web view, taking its title and URL from string resources,
 * with cache support off.
 */
package com.alterio.heathrow.intent.reward

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.intent.WebViewIntent

class RewardAirportLoungesIntent : WebViewIntent {
    constructor(context: Context) : super(
        context,
        context.getString(AppResources.StringRes.reward_airport_lounges_title),
        context.getString(AppResources.StringRes.reward_airport_lounges_url),
    )
}
