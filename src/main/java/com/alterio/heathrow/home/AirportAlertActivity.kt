/*
 * Shows airport alerts as fragments stacked in one container: a list fragment first, then a detail
 * fragment on top whenever a notification id arrives through the launch intent, onNewIntent or
 * onMessage. The two fields keep the current fragments so that permission changes can be passed on
 * to them. After recreation, the fields are pointed at the fragments the manager restored. Back
 * presses are decided by the back-stack count, and a showing no-internet dialog is always
 * dismissed first.
 */
package com.alterio.heathrow.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.R
import com.alterio.heathrow.alert.AirportAlertListFragment
import com.alterio.heathrow.alert.AlertDetailFragment
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.intent.AirportAlertIntent
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.ViewUtils

class AirportAlertActivity : HeathrowFragmentActivity(), MessageListener {
	private var listFragment: AirportAlertListFragment? = null
	private var detailFragment: AlertDetailFragment? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_airport_alert)
		mShouldSkipNotificationCheck = false
		// Fragments are added only on first creation. On recreation the fragment manager has
		// already restored them, so the fields just take the last restored instance of each type.
		if (savedInstanceState == null) {
			val intent = AirportAlertIntent(intent)
			handleIntent(intent)
		} else {
			listFragment = supportFragmentManager.fragments.filterIsInstance<AirportAlertListFragment>().lastOrNull()
			detailFragment = supportFragmentManager.fragments.filterIsInstance<AlertDetailFragment>().lastOrNull()
		}
	}

	private fun handleIntent(intent: AirportAlertIntent) {
		// Every branch adds the list fragment. Only a notification click is logged, and only a
		// click with a non-empty id also stacks the detail fragment on top of the list.
		if (intent.isOpenByNotificationClick) {
			val bundle = Bundle()
			bundle.putString("type", "airport alert")
			firebaseTracker.logEventWithParams("notification_opened", bundle)
			val notificationId = intent.notificationId
			if (!notificationId.isNullOrEmpty()) {
				listFragment = AirportAlertListFragment()
				ViewUtils.addFragment(this, R.id.airportAlertContainer, listFragment!!, true)
				onMessage(notificationId)
			} else {
				listFragment = AirportAlertListFragment()
				ViewUtils.addFragment(this, R.id.airportAlertContainer, listFragment!!, true)
			}
		} else {
			listFragment = AirportAlertListFragment()
			ViewUtils.addFragment(this, R.id.airportAlertContainer, listFragment!!, true)
		}
	}

	override fun onResume() {
		super.onResume()
		firebaseTracker.logScreenView(this, "Airport Alerts")
	}

	@SuppressLint("MissingSuperCall")
	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// An attached detail fragment triggers one back step through the dispatcher before the new
		// detail is added, and the field is cleared either way.
		if (detailFragment != null && detailFragment!!.isAdded) {
			onBackPressedDispatcher.onBackPressed()
		}
		detailFragment = null
		val airportAlertIntent = AirportAlertIntent(intent!!)
		val notificationId = airportAlertIntent.notificationId
		if (!notificationId.isNullOrEmpty()) {
			onMessage(notificationId)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		listFragment = null
		detailFragment = null
	}

	/**
	 * Each tracked fragment that is still attached is asked to re-check notification status.
	 */
	override fun handlePermissionStatusChange(granted: Boolean?) {
		super.handlePermissionStatusChange(granted)
		if (listFragment != null && listFragment!!.isAdded) {
			listFragment!!.nowCheckNotificationStatus()
		}
		if (detailFragment != null && detailFragment!!.isAdded) {
			detailFragment!!.nowCheckNotificationStatus()
		}
	}

	/**
	 * Each call builds a fresh detail fragment carrying the id under "notification_id" and adds it
	 * to the list's container with the same flag the list uses.
	 */
	override fun onMessage(notificationId: String) {
		val detailFragmentParam = Bundle()
		detailFragmentParam.putString("notification_id", notificationId)
		detailFragment = null
		detailFragment = AlertDetailFragment()
		detailFragment!!.arguments = detailFragmentParam
		ViewUtils.addFragment(this, R.id.airportAlertContainer, detailFragment!!, true)
	}

	override fun onBackPressed() {
		handleBackPress()
	}

	/**
	 * The back-stack count picks the case: with 2 (list plus detail) the top entry is popped, with
	 * 1 the activity finishes, and with 0 the dispatcher handles it.
	 */
	fun handleBackPress() {
		val fragmentCount = supportFragmentManager.backStackEntryCount
		if (fragmentCount == 1) {
			// If the overlay flag is set and the no-internet dialog is showing, the flag is
			// cleared, the dialog is dismissed, and the press is consumed.
			if (HeathrowPreference(this).isOverlayVisible && (HeathrowApplication.getNoInternetDialog()?.getIsShowing() == true)) {
				HeathrowPreference(this).isOverlayVisible = false
				HeathrowApplication.getNoInternetDialog()?.dismissAndGoBack(this)
				return
			}
			// When this is the only activity in its task, home is opened first so that finishing
			// does not end the app.
			if (isTaskRoot) {
				startActivity(HomeIntent(applicationContext, HomeTab.HOME))
			}
			finish()
		} else if (supportFragmentManager.backStackEntryCount > 1) {
			if (HeathrowPreference(this).isOverlayVisible && (HeathrowApplication.getNoInternetDialog()?.getIsShowing() == true)) {
				HeathrowPreference(this).isOverlayVisible = false
				HeathrowApplication.getNoInternetDialog()?.dismissAndGoBack(this)
				return
			}
			supportFragmentManager.popBackStackImmediate()
		} else {
			onBackPressedDispatcher.onBackPressed()
		}
	}
}
