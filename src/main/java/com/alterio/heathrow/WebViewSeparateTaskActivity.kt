/*
 * Shows a web view fragment for the title and URL in the launch intent, and logs a promotions
 * "notification_opened" event when it was opened from a notification.
 */
package com.alterio.heathrow

import android.os.Bundle
import com.alterio.heathrow.fragment.WebViewFragment
import com.alterio.heathrow.intent.WebViewSeparateTaskIntent
import com.alterio.heathrow.util.extensions.TAG

/**
 * Activity that houses a web view activity to be launched in a new task stack
 */
class WebViewSeparateTaskActivity : HeathrowFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.s)

        val launchIntent = intent
        val webViewSeparateTaskIntent = WebViewSeparateTaskIntent(launchIntent)
        val title = webViewSeparateTaskIntent.title
        val url = webViewSeparateTaskIntent.url
        val fireFromNotification = webViewSeparateTaskIntent.isFromNotification
        // A non-null savedInstanceState means recreation, so the event is logged once per launch.
        if (fireFromNotification && savedInstanceState == null) {
            val params = Bundle()
            params.putString("type", "promotions")
            firebaseTracker.logEventWithParams("notification_opened", params)
        }

        // The title must be present or this throws; the fragment is replaced on every onCreate,
        // with no tag check.
        val fragment = WebViewFragment.withTitle(title!!, url)
        supportFragmentManager.beginTransaction().replace(
            R.id.j4,
            fragment,
            WebViewFragment.TAG
        ).commit()
    }

}
