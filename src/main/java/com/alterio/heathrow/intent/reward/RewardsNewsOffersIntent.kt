/*
 * Opens the news and offers page in the web view, taking its title and URL from string resources,
 * with cache support off.
 */
package com.alterio.heathrow.intent.reward

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.intent.WebViewIntent

class RewardsNewsOffersIntent : WebViewIntent {
    constructor(context: Context) : super(
        context,
        context.getString(AppResources.StringRes.rewards_news_offers_title),
        context.getString(AppResources.StringRes.rewards_news_offers_url),
    )
}
