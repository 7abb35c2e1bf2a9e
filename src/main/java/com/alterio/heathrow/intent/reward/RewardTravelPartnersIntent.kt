/*
 * Opens the travel partners page in the web view, taking its title and URL from string resources,
 * with cache support off.
 */
package com.alterio.heathrow.intent.reward

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.intent.WebViewIntent

class RewardTravelPartnersIntent : WebViewIntent {
    constructor(context: Context) : super(
        context,
        context.getString(AppResources.StringRes.reward_travel_partners_title),
        context.getString(AppResources.StringRes.reward_travel_partners_url),
    )
}
