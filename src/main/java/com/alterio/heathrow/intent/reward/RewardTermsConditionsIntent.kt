/*
 * Opens the terms and conditions page in the web view, with title and URL from string resources;
 * the trailing true turns cache support on.
 */
package com.alterio.heathrow.intent.reward

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.intent.WebViewIntent

class RewardTermsConditionsIntent : WebViewIntent {
    constructor(context: Context) : super(
        context,
        context.getString(AppResources.StringRes.reward_terms_conditions_title),
        context.getString(AppResources.StringRes.reward_terms_conditions_url),
        true
    )
}
