/*
 * Explicit intent that opens RewardSettingActivity from the given context, with no extras.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.reward.setting.RewardSettingActivity

class RewardSettingIntent(context: Context) : Intent(context, RewardSettingActivity::class.java) {
}
