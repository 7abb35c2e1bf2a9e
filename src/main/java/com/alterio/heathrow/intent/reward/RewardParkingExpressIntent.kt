/*
 * Opens the parking express page in the web view, taking its title and URL from string resources,
 * with cache support off.
 */
package com.alterio.heathrow.intent.reward

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.intent.WebViewIntent

class RewardParkingExpressIntent : WebViewIntent {
    constructor(context: Context) : super(
        context,
        context.getString(AppResources.StringRes.reward_parking_express_title),
        context.getString(AppResources.StringRes.reward_parking_express_url),
    )
}
