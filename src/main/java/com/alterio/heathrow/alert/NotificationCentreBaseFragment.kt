package com.alterio.heathrow.alert

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.BaseFragment
import com.alterio.heathrow.home.MessageListener
import com.alterio.heathrow.intent.SettingIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.view.NotificationInformativeBaseView
import com.alterio.heathrow.view.NotificationInformativeView
import com.alterio.heathrow.util.extensions.ContextHelper
import timber.log.Timber

/**
 * Base fragment which shows the notification informative view.
 */
open class NotificationCentreBaseFragment : BaseFragment() {
	/**
	 * Host activity callback, set when the activity implements MessageListener.
	 */
	protected var mAlertActivity: MessageListener? = null

	/**
	 * post pause indicate we are handling on pause event or not.
	 */
	private var isPostPause = true

	/**
	 * The fragment's root view, into which the notification informative view is inflated.
	 */
	private lateinit var rootView: View

	//region Method
	/**
	 * Method to check alert notification enabled or not and show/hide
	 * notification information accordingly.
	 *
	 */
	private fun updateNotificationVisibility() {
		// Calls before the first onResume and after onPause do nothing. This also keeps the
		// lateinit rootView from being read before onViewCreated sets it, which would throw.
		if (!isPostPause) {
			// If notifications are disabled, show the informative view.
			if (HeathrowPreference(activity).isNotificationEnabled) {
				rootView.findViewById<NotificationInformativeView>(R.id.notification_informative_view).visibility = View.GONE
			} else {
				rootView.findViewById<NotificationInformativeView>(R.id.notification_informative_view).visibility = View.VISIBLE
			}
		}
	}

	/**
	 * Sets up the click listener of the notification informative view.
	 */
	private fun setupNotificationDisableViewClickListener() {
		rootView.findViewById<NotificationInformativeView>(R.id.notification_informative_view)
				.setInformativeViewListener(object : NotificationInformativeBaseView.OnInformativeViewListener {
					/**
					 * Click listener of notification informative view, hides it and opens the setting view.
					 */
					override fun onInformativeTextClick() {
						// Hidden before leaving. On return, onResume shows it again if
						// notifications are still disabled.
						rootView.findViewById<NotificationInformativeView>(R.id.notification_informative_view).visibility = View.GONE
						openSetting()
					}

					/**
					 * Click listener for cross icon.
					 */
					override fun onCrossIconClick() {
						rootView.findViewById<NotificationInformativeView>(R.id.notification_informative_view).visibility = View.GONE
					}
				})
	}

	//endregion

	//region Override Method
	override fun nowCheckNotificationStatus() {
		super.nowCheckNotificationStatus()
		updateNotificationVisibility()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops the host activity reference so the fragment does not keep it past destroy.
		mAlertActivity = null
	}

	override fun onPause() {
		// Set before super.onPause so a status check from here on leaves the view untouched.
		isPostPause = true
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		// Cleared only after super.onResume, and then the view is refreshed at once.
		isPostPause = false

		// Refresh the informative view in case notification settings have changed
		updateNotificationVisibility()
	}

	@SuppressLint("InflateParams")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Inflated into the fragment's root view so it is shown on screen.
		rootView = LayoutInflater.from(activity).inflate(R.layout.string_notification_informative_view, view as ViewGroup, true)
		// Must come after the inflation above, because the listener is looked up on rootView.
		setupNotificationDisableViewClickListener()
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		// If the host does not implement the callback, mAlertActivity stays null and the fragment
		// backs out.
		if (activity is MessageListener) {
			mAlertActivity = activity as MessageListener
		} else {
			Timber.tag(TAG).d("Callback Interface Typecast has failed. No option but to call back-press of activity")
			// With a null activity these safe calls do nothing.
			activity?.onBackPressedDispatcher?.onBackPressed()
		}
	}

	/**
	 * Method to open setting page in which notification setting
	 * is available.
	 *
	 */
	protected fun openSetting() {
		val context = ContextHelper.getContextOrNull(this)
		// With no context the settings page is not started, but the page view below is still
		// tracked.
		context?.let {
			startActivity(SettingIntent(it))
		}
		AdobeAnalyticsGateway.trackPageView("settings")
	}

	//endregion

	//region Companion object
	companion object {
		/**
		 * Tag for logging purpose in the Logcat.
		 */
		private val TAG = NotificationCentreBaseFragment::class.java.name
		/**
		 * Status value posted when no message is available.
		 */
		const val STATUS_ONE = 1
		/**
		 * Status value posted for error code -1.
		 */
		const val STATUS_TWO = 2


		/**
		 * Status value posted for other errors.
		 */
		const val STATUS_THREE = 3

		/**
		 * return the tag name.
		 *
		 * @return string value of tag
		 */
		val tag: String
			get() = TAG
	}

	//endregion
}
