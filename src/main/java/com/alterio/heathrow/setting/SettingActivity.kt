/*
 * Shows the notification settings screen: it sets the layout and title, makes the back button
 * close the activity, and puts NotificationsPermissionFragment in the container.
 */
package com.alterio.heathrow.setting

import android.os.Bundle
import android.widget.TextView
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.setting.notifications.NotificationsPermissionFragment

/** The notification settings screen: one switch per notification category. */
class SettingActivity : TransitionTimerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.notification_settings_title)
        findViewById<android.view.View>(R.id.btnBack).setOnClickListener { finish() }
        // When the activity is recreated, the fragment manager restores the fragment itself.
        // Replacing it again would throw away the restored fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.setting_container, NotificationsPermissionFragment())
                .commit()
        }
    }
}
