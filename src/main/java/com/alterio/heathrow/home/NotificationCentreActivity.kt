/*
 * Hosts the notification centre: a list fragment of alerts and, for a given notification id, a
 * detail fragment. Both are placed in fragment_container and added to the back stack. A launch
 * from a notification is logged to analytics and can open the detail directly on top of the list,
 * and later intents replace any open detail with a new one. The two fragment fields track the
 * current instances, are recovered from the fragment manager after recreation and are cleared on
 * destroy. Back presses dismiss an active overlay dialog first, then pop fragments, and finish on
 * the last one, starting home first if this activity is the task root.
 */
package com.alterio.heathrow.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.alterio.heathrow.R
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.alert.AlertDetailFragment
import com.alterio.heathrow.alert.NotificationCentreListFragment
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.intent.NotificationCentreIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.ViewUtils

class NotificationCentreActivity : HeathrowFragmentActivity(), MessageListener {
    private var mAlertListFragment: NotificationCentreListFragment? = null
    private var mAlertDetailFragment: AlertDetailFragment? = null
    /**
     * All three branches show the list. Only a notification launch with a non-empty id also pushes
     * the detail for that id, so going back from it returns to the list.
     */
    private fun showIntentContent(centreIntent: NotificationCentreIntent) {
        if (centreIntent.isOpenedFromNotification) {
            val bundle = Bundle()
            bundle.putString("type", "airport alert")
            firebaseTracker.logEventWithParams("notification_opened",bundle)
            val notificationId = centreIntent.notificationId
            if (notificationId != null && notificationId.isNotEmpty()) {
                mAlertListFragment = NotificationCentreListFragment()
                ViewUtils.replaceFragment(this, R.id.fragment_container, mAlertListFragment!!, true)
                onMessage(notificationId)
            } else {
                mAlertListFragment = NotificationCentreListFragment()
                ViewUtils.replaceFragment(this, R.id.fragment_container, mAlertListFragment!!, true)
            }
        } else {
            mAlertListFragment = NotificationCentreListFragment()
            ViewUtils.replaceFragment(this, R.id.fragment_container, mAlertListFragment!!, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_centre)
        mShouldSkipNotificationCheck = false
        // Fragments are created only on a fresh start. After recreation the fragment manager has
        // already restored them, so only the references are looked up again, and lastOrNull gives
        // null when no such fragment exists.
        if (savedInstanceState == null) {
            val centreIntent = NotificationCentreIntent(getIntent())
            showIntentContent(centreIntent )
        } else {
            mAlertListFragment = supportFragmentManager.fragments.filterIsInstance<NotificationCentreListFragment>().lastOrNull()
            mAlertDetailFragment = supportFragmentManager.fragments.filterIsInstance<AlertDetailFragment>().lastOrNull()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAlertListFragment = null
        mAlertDetailFragment = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Goes back once from an open detail before the new id is handled, so the new detail
        // replaces it rather than sitting on top of it. The reference is cleared in either case.
        if (mAlertDetailFragment != null && mAlertDetailFragment!!.isAdded) {
            onBackPressedDispatcher.onBackPressed()
        }
        mAlertDetailFragment = null

        val centreIntent = NotificationCentreIntent(intent!!)
        val notificationId = centreIntent.notificationId
        if (notificationId != null && notificationId.isNotEmpty()) {
            onMessage(notificationId)
        }
    }

    /**
     * The back-stack count decides the path: at 1 the activity finishes, above 1 one fragment is
     * popped, and at 0 handling falls through to the dispatcher. In the first two cases a showing
     * overlay dialog is dismissed instead, its flag is reset, and the press is consumed.
     */
    fun handleBackNavigation() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount== 1) { // 1 fragment left
            // Checking for Already existing Dialog
            if (HeathrowPreference(this@NotificationCentreActivity).isOverlayVisible) {
                if (HeathrowApplication.activeDialog?.getIsShowing() == true) {
                    HeathrowPreference(this@NotificationCentreActivity).isOverlayVisible = false
                    HeathrowApplication.activeDialog?.dismissAndGoBack(this)
                    return
                }
            }
            // When no other activity sits beneath this one in the task, home is started before
            // finishing so that the user lands on the home tab.
            if (isTaskRoot) {
                startActivity(HomeIntent(applicationContext, HomeTab.HOME))
            }
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            // Checking for Already existing Dialog
            if (HeathrowPreference(this@NotificationCentreActivity).isOverlayVisible) {
                if (HeathrowApplication.activeDialog?.getIsShowing() == true) {
                    HeathrowPreference(this@NotificationCentreActivity).isOverlayVisible = false
                    HeathrowApplication.activeDialog?.dismissAndGoBack(this)
                    return
                }
            }
            supportFragmentManager.popBackStackImmediate()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBackNavigation()
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreenView(this, "Airport Alerts")
    }

    override fun handlePermissionStatusChange(changeStatus: Boolean?) {
        super.handlePermissionStatusChange(changeStatus)
        // isAdded skips fragments that are no longer attached, because these fields can still
        // reference a fragment after it has been removed from the container.
        if (mAlertListFragment != null && mAlertListFragment!!.isAdded) {
            mAlertListFragment!!.nowCheckNotificationStatus()
        }
        if (mAlertDetailFragment != null && mAlertDetailFragment!!.isAdded) {
            mAlertDetailFragment!!.nowCheckNotificationStatus()
        }
    }

    /**
     * A new detail fragment is built for each id, carried under "notification_id", and pushed onto
     * the back stack over whatever is currently showing.
     */
    override fun onMessage(notificationId: String) {
        val bundle = Bundle()
        bundle.putString("notification_id", notificationId)
        mAlertDetailFragment = null
        mAlertDetailFragment = AlertDetailFragment()
        mAlertDetailFragment!!.arguments = bundle
        ViewUtils.replaceFragment(this, R.id.fragment_container, mAlertDetailFragment!!, true)
    }
}
