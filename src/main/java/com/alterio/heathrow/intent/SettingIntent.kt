package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.setting.SettingActivity

/** Opens the notification settings screen. */
class SettingIntent(context: Context) : Intent(context, SettingActivity::class.java)
