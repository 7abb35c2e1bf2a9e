/*
 * Hosts a full-screen web view fragment in container j4, built either from an arguments bundle
 * carried by the launch intent or from the separate fields that WebViewIntent reads. onCreate must
 * parse the intent into webViewIntent before onResume uses it to pick the tracked screen name. A
 * back press opens HomeActivity when this activity is the task root; otherwise the fragment
 * handles it first, and a showing inline error dialog may be dismissed instead of the activity
 * going back.
 */
package com.alterio.heathrow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.WebViewFragment
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.TAG

/**
 * Webview activity hosting a full screen webview
 * Extends [HeathrowFragmentActivity] and holds a webview full screen fragment
 */
class WebViewActivity : HeathrowFragmentActivity() {
    /**
     * Assigned in onCreate and read in onResume, which the lifecycle always runs afterwards.
     */
    private lateinit var webViewIntent: WebViewIntent

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With nothing below this activity in the task, going back would leave the app, so home is
        // started and this activity is finished.
        if (isTaskRoot) {
            // As this is the root, there is nothing to go back to, go to home
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
        else {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.j4)
            if (fragment != null && fragment is WebViewFragment) {
                // Only a true result lets the activity go on with its own back handling; a false
                // result ends the press here.
                if (fragment.handleBackPress()) {
                    if (HeathrowPreference(this).isOverlayVisible) {
                        val activeDialog: InlineErrorDialog? = HeathrowApplication.activeDialog
                        // The dialog is dismissed and the method returns, so this press does not
                        // also pop the activity.
                        if (activeDialog != null && activeDialog.getIsShowing()) {
                            HeathrowPreference(this).isOverlayVisible = false
                            HeathrowApplication.activeDialog?.dismissAndGoBack(this)
                            return
                        }
                    }
                    onBackPressedDispatcher.onBackPressed()
                }
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.s)

        webViewIntent = WebViewIntent(intent)

        val fragmentManager = supportFragmentManager
        // After recreation the restored fragment keeps its tag, so a second fragment is not added
        // on top.
        if (fragmentManager.findFragmentByTag(
                WebViewFragment.TAG
            ) == null
        ) {
            // A non-null bundle is passed through whole, and the individual intent fields are then
            // ignored.
            val fragment = when (val args = webViewIntent.arguments) {
                null -> {
                    WebViewFragment.withContent(
                        webViewIntent.title,
                        webViewIntent.url,
                        webViewIntent.origin,
                        webViewIntent.content,
                        webViewIntent.hasContent,
                        webViewIntent.isCacheSupport,
                        webViewIntent.shouldHideHeaderFooter,
                        webViewIntent.isDeleteAccount
                    )
                }
                else -> {
                    WebViewFragment.fromArguments(args)
                }
            }
            fragmentManager.beginTransaction()
                .replace(R.id.j4, fragment, WebViewFragment.TAG)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        // An empty or null firebaseScreenName falls back to the title, so a page titled "Parking"
        // with no screen name is logged as "Parking".
        val nameToTrack: String = if (!TextUtils.isEmpty(webViewIntent.firebaseScreenName)) webViewIntent.firebaseScreenName.toString() else webViewIntent.title.toString()
        firebaseTracker.logScreenView(this, nameToTrack)
    }
}
