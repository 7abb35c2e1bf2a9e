/*
 * Web view intent for registering a physical rewards card; both arguments come from string
 * resources of the given context.
 */
package com.alterio.heathrow.intent.reward

import android.content.Context
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.WebViewIntent

class RewardRegisterPhysicalCardIntent(context: Context) :
	WebViewIntent(
		context,
		context.getString(R.string.rewards_register_physical_card),
		context.getString(R.string.heathrow_reward_register_physical_card)
	)
