/*
 * Opens the voucher order page in the web view, taking its title and URL from string resources,
 * with cache support off.
 */
package com.alterio.heathrow.intent.reward

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.intent.WebViewIntent

class RewardVoucherOrderIntent : WebViewIntent {
    constructor(context: Context) : super(
        context,
        context.getString(AppResources.StringRes.reward_voucher_order_title),
        context.getString(AppResources.StringRes.reward_voucher_order_url),
    )
}
