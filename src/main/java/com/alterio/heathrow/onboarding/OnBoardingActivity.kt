/*
 * Drives the onboarding flow as the view side of a presenter contract. OnboardingPresenter
 * observes this activity's lifecycle, is asked for the next step from onResume, and calls back
 * into showStartYourJourney, showPermissions, showLocationStep or openHome. Each step shows a
 * non-cancelable dialog fragment, only while the activity is resumed, and its listener writes
 * progress into HeathrowPreference before moving on. Runtime permission requests go out with
 * integer request codes, and onRequestPermissionsResult chains them: foreground location, then
 * background location, then Bluetooth, then presenter.checkNextStep. Notification answers end in
 * applyNotificationChoice, which stores the choice and opens the location step.
 */
package com.alterio.heathrow.onboarding

import app.analytics.AnalyticsLogger
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.NotificationSettingDialogFragment
import com.alterio.heathrow.fragment.dialog.HeathrowCommonDialog
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.FlightSearchIntent
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough.AllowNotificationsDialogFragment
import com.alterio.heathrow.onboarding.walkthrough.startyourjourneywalkthrough.StartYourJourneyWalkthroughFragment
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.PermissionDialogs
import com.alterio.heathrow.util.extensions.tagOf
import locationdialog.AllowLocationDialogFragment

/**
 * Acts as the OnboardingView the presenter drives. The lateinit fields are set in onCreate or in
 * the step methods, so each one must be assigned before any callback reads it.
 */
class OnBoardingActivity : HeathrowFragmentActivity(), OnboardingContracts.OnboardingView {
    /**
     * Dialog requesting to show a user-prompt for changing the location-settings
     */
    private lateinit var allowLocationDialogFragment: AllowLocationDialogFragment
    /**
     * Notification step dialog, assigned in showPermissions; the notification permission result
     * (903) passes this field to applyNotificationChoice, so that branch relies on showPermissions
     * having run first.
     */
    lateinit var dialog: AllowNotificationsDialogFragment
    /**
     * Created in onCreate and registered as a lifecycle observer; onPause also calls it directly.
     */
    lateinit var presenter: OnboardingPresenter
    /**
     * Created in onCreate before the presenter, which receives it, and holds the flow status and
     * the onboarding flags.
     */
    private lateinit var heathrowPreference: HeathrowPreference

    /**
     * see [OnboardingContracts.OnboardingView] for explanation.
     */
    override fun openHome() {
        (applicationContext as HeathrowApplication).onOnboardingCompleted()
        heathrowPreference.incrementAppRunCounter()

        startActivity(HomeIntent(this, HomeTab.HOME))
        finish()
    }

    /**
     * Shows the permission dialog for push notifications
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestPostNotificationsPermission(): Boolean {
        // Request code 903 is the one onRequestPermissionsResult treats as the notification
        // answer, so the outcome comes back there, not through this return value.
        return PermissionDialogs.requestNotificationPermissionIfNeeded(
            this,
            903,
            cancelable = false,
            directRequest = true
        )
    }


    /**
     * see [OnboardingContracts.OnboardingView] for explanation.
     */
    override fun showPermissions() {
        // Each call builds a fresh dialog and replaces the field, so later notification callbacks
        // act on the most recently shown instance.
        dialog =
            AllowNotificationsDialogFragment.newInstance()
        dialog.isCancelable = false
        dialog.setListener(
            object : AllowNotificationsDialogFragment.AllowNotificationsListener {
                // Reports whether the system currently allows notifications for this app.
                override fun isDismissible(): Boolean {
                    return NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
                }

                // Three routes: on API 33+ the runtime permission (answer arrives as request 903);
                // below that, a settings prompt when notifications are already enabled, otherwise
                // the enable dialog. The last two pass the user's answer to
                // applyNotificationChoice.
                override fun onDismissRequested() {
                    //Show permission dialog for Android 13 by default
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPostNotificationsPermission()
                    } else if (isDismissible()) {
                        showNotificationSettingsPrompt(object :
                            HeathrowFragmentActivity.PushNotificationListener {
                            override fun onResult(enabledFlag: Boolean) {
                                applyNotificationChoice(
                                    dialog,
                                    enabledFlag
                                )
                            }
                        })
                    } else {
                        showEnableNotificationDialog(object :
                            HeathrowFragmentActivity.PushNotificationListener {
                            override fun onResult(enabledFlag: Boolean) {
                                applyNotificationChoice(
                                    dialog,
                                    enabledFlag
                                )
                            }
                        })
                    }
                }
            })
        // Nothing is shown unless the activity is resumed; in that case onResume calls
        // presenter.checkNextStep again.
        if (isActivityResumed) {
            dialog.show(
                supportFragmentManager,
                tagOf(AllowNotificationsDialogFragment)
            )
        }
    }

    /**
     * Opens flight search
     */
    private fun openFlightSearch() {
        // Request code 202 is the one onActivityResult checks for a flight added from search.
        startActivityForResult(
            FlightSearchIntent(this),
            202
        )
    }

    /**
     * A flight added from the search (request 202) ends the start-your-journey step, as skipping it
     * does: onResume then goes on to the notification step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK moves the status; a cancelled search leaves onboardingFlowStatus
        // unchanged.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            heathrowPreference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_1
        }
    }

    /**
     * Shows notification settings dialog, user might be able to enable notification if not given
     */
    fun showNotificationSettingsPrompt(listener: HeathrowFragmentActivity.PushNotificationListener?) {
        val notificationSettingDialogFragment = NotificationSettingDialogFragment.newInstance(
            AppResources.StringRes.notification_setting_title,
            AppResources.StringRes.notification_setting_message,
            AppResources.StringRes.notification_setting_positive,
            AppResources.StringRes.notification_setting_negative
        )
        // Maps the clicked button to a boolean: positive gives true, negative gives false, and any
        // other value, such as a neutral button, also gives true.
        notificationSettingDialogFragment.setClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    listener?.onResult(true)
                }

                DialogInterface.BUTTON_NEGATIVE ->
                    listener?.onResult(false)

                else -> listener?.onResult(true)
            }
        }
        // Same resumed guard as the other steps; the click listener is attached before show, so a
        // click can never arrive without it.
        if (isActivityResumed) {
            notificationSettingDialogFragment.show(
                supportFragmentManager,
                NotificationSettingDialogFragment::class.java.simpleName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        heathrowPreference = HeathrowPreference(this)
        presenter = OnboardingPresenter(this, heathrowPreference)

        // Lets the presenter receive lifecycle events; it needs the preference created just above.
        lifecycle.addObserver(presenter)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // From API 31 (S) BLUETOOTH_SCAN is added to the Bluetooth request.
        val bluetoothPermissions = if (SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN
            )
        else
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        // Inherited flag, set to true for every result whatever its code or outcome.
        showGeoFenceDialog = true
        // Success needs a non-empty array with every entry granted. An empty array, as from an
        // interrupted request, or a partial grant such as [DENIED, GRANTED] for fine and coarse
        // location, goes to the else branch.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            when (requestCode) {
                // foreground location
                898 -> {
                    // Foreground granted: on Q+ without background permission the chain goes on to
                    // request 899; otherwise the presenter advances.
                    trackPermissionResult("location_permission", 1)

                    if (SDK_INT >= Build.VERSION_CODES.Q
                        && ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestBackgroundLocationPermission()
                    } else
                        presenter.checkNextStep()
                }
                // background location
                899 -> {
                    // Background granted: logs 1 and moves on to the Bluetooth request (904).
                    trackPermissionResult("background_location_permission", 1)

                    ActivityCompat.requestPermissions(
                        this, bluetoothPermissions,
                        904
                    )
                }
                // bluetooth
                904 -> {
                    // Bluetooth granted: logs status 1 with source "Onboarding", then advances.
                    AnalyticsLogger(this)
                        .logBluetoothPermission(1, "Onboarding")
                    presenter.checkNextStep()
                }
                // notifications
                903 -> {
                    // Notifications granted: stores true through applyNotificationChoice, which
                    // then opens the location step if online.
                    applyNotificationChoice(
                        dialog,
                        true
                    )
                }
            }
            // The success path returns here, so super is only called for results that were not
            // fully granted.
            return
        } else {
            when (requestCode) {
                898 -> {
                    // Index 1 is coarse location because requestForegroundLocationPermission asks
                    // for fine then coarse in that order. For example [DENIED, GRANTED] logs
                    // location_permission 1, meaning coarse-only access still counts.
                    if (grantResults.isNotEmpty()
                        && grantResults.get(1) == PackageManager.PERMISSION_GRANTED
                    ) // coarse location
                        trackPermissionResult("location_permission", 1)
                    else
                        trackPermissionResult("location_permission", 0)
                    // There might be times when ACCESS_FINE_LOCATION permission is denied
                    // and still given access to location

                    // request bluetooth permissions
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed({
                        // Bluetooth is requested 600 ms later on the main looper whatever the
                        // location outcome; background location is not asked for on this path.
                        ActivityCompat.requestPermissions(
                            this, bluetoothPermissions,
                            904
                        )
                    }, 600L)
                }
                899 -> {
                    // Only on API 29 exactly, and only while background location is still not
                    // granted, is the request recorded in isBackgroundLocationServiceRequested.
                    if (SDK_INT == Build.VERSION_CODES.Q
                        && ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        heathrowPreference.isBackgroundLocationServiceRequested = true
                    }
                    // Logs the refusal and then, after the same 600 ms delay, asks for Bluetooth.
                    trackPermissionResult("background_location_permission", 0)

                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed({
                        ActivityCompat.requestPermissions(
                            this, bluetoothPermissions,
                            904
                        )
                    }, 600L)
                }
                // Bluetooth refused: logs 0 but still advances, so this refusal never blocks
                // onboarding.
                904 -> {
                    AnalyticsLogger(this)
                        .logBluetoothPermission(0, "Onboarding")
                    presenter.checkNextStep()
                }
                903 -> {
                    // Notifications refused: false is stored, and the flow still continues to the
                    // location step when online.
                    applyNotificationChoice(
                        dialog,
                        false
                    )
                }
            }
        }
        // Reached for every result that was not fully granted, including request codes this method
        // does not list.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        try {
            // allowLocationDialogFragment is only assigned in showLocationStep. Before that, reading it
            // throws, and the catch still advances the flow. The next step is skipped only while
            // the location dialog is actually visible.
            if (!allowLocationDialogFragment.isVisible)
                presenter.checkNextStep()
        } catch (e: Exception) {
            presenter.checkNextStep()
        }

    }

    /**
     * see [OnboardingContracts.OnboardingView] for explanation.
     */
    override fun showLocationStep() {
        // A new fragment on each call; assigning the field here is what lets onResume check its
        // visibility.
        allowLocationDialogFragment = AllowLocationDialogFragment.newInstance()
        allowLocationDialogFragment.isCancelable = false
        // A denial goes to the presenter; allowing starts the permission chain in
        // checkLocationPermissions.
        allowLocationDialogFragment.setAllowLocationListener(object : AllowLocationDialogFragment.AllowLocationListener {
            override fun onDenied() {
                presenter.onLocationDenied()
            }

            override fun onAllowed() {
                checkLocationPermissions()
            }
        })
        // Shown only while resumed, like the other steps.
        if (isActivityResumed) {
            allowLocationDialogFragment.show(
                supportFragmentManager,
                tagOf(AllowLocationDialogFragment)
            )
        }
    }

    /**
     * Checks for location permissions before proceeding to next step
     */
    private fun checkLocationPermissions() {
        // Fine location granted: on Q+ background location is checked as well; below Q there is no
        // separate background permission, so the presenter advances. Not granted: foreground
        // location is requested.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Need to check background location permission only for target api q and above
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    presenter.checkNextStep()
                } else {
                    requestBackgroundLocationPermission()
                }
            } else {
                presenter.checkNextStep()
            }
        } else {
            requestForegroundLocationPermission()
        }
    }

    /**
     * Requests foreground location permission
     */
    private fun requestForegroundLocationPermission() {
        // When a rationale is due, the location fragment's in-app dialog is shown instead of the
        // system request, so no 898 result comes from this path.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response!
            allowLocationDialogFragment.heathrowCommonDialog.show(
                HeathrowCommonDialog.DialogType.FOREGROUND_LOCATION_PERMISSION
            )
        } else {
            // The order fine then coarse is what the index-1 check in onRequestPermissionsResult
            // relies on.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                898
            )
        }
    }

    /**
     * Requests background location permission
     */
    private fun requestBackgroundLocationPermission() {
        // On API 29 the in-app dialog is always shown, even without a rationale, so the direct 899
        // request below is only made on API 30 and up; both callers call this only on Q or later.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
        ) {
            allowLocationDialogFragment.heathrowCommonDialog.show(
                HeathrowCommonDialog.DialogType.BACKGROUND_LOCATION_PERMISSION
            )
        } else {
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    899
                )
            }
        }
    }

    /**
     * Logs the event with status under the "button" key, 1 for granted and 0 for refused, through
     * the inherited firebaseTracker.
     */
    private fun trackPermissionResult(eventName: String, status: Int) {
        val bundle = Bundle()
        bundle.putInt("button", status)
        firebaseTracker.logEventWithParams(eventName, bundle)
    }

    /**
     * see [OnboardingContracts.OnboardingView] for explanation.
     */
    override fun showStartYourJourney() {

        // A fresh walkthrough each call; the tag check below decides whether it is actually shown.
        val startYourJourneyWalkthroughFragment = StartYourJourneyWalkthroughFragment.create()
        startYourJourneyWalkthroughFragment.isCancelable = false
        startYourJourneyWalkthroughFragment.setListener(object :
            StartYourJourneyWalkthroughFragment.Listener {
            // Skipping sets status 1 and the animation flag, then goes straight to the
            // notification step without asking the presenter.
            override fun onSkip() {
                heathrowPreference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_1
                heathrowPreference.isShowOnboardingAnimation = true
                showPermissions()
            }

            // Only the animation flag is set here; the status moves in onActivityResult, and only
            // if a flight comes back with RESULT_OK.
            override fun onAddFlight() {
                heathrowPreference.isShowOnboardingAnimation = true
                openFlightSearch()
            }
        })

        // No second copy is shown if a fragment with this tag is already attached, so repeated
        // showStartYourJourney calls do not stack dialogs.
        var shownWalkthrough: Fragment? =
            supportFragmentManager.findFragmentByTag(tagOf(StartYourJourneyWalkthroughFragment))
        // Shown only while resumed and when no walkthrough with this tag is attached.
        if (isActivityResumed && shownWalkthrough == null) {
            startYourJourneyWalkthroughFragment.show(
                supportFragmentManager,
                tagOf(StartYourJourneyWalkthroughFragment)
            )
        }
    }

    fun applyNotificationChoice(
        dialog: AllowNotificationsDialogFragment,
        enable: Boolean
    ) {
        // Offline: the no-internet dialog is shown with the pending choice, nothing is stored and
        // the flow does not advance; if noInternetDialog is null nothing appears. On API 33+
        // isFromNotificationNoInternet is also recorded.
        val hasNetwork = AuthUtils.isNetworkConnected(this)
        if (!hasNetwork) {
            dialog.noInternetDialog?.show(
                InlineErrorDialog.DialogType.NO_INTERNET_DIALOG,
                enable
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                heathrowPreference.isFromNotificationNoInternet = true
            }
        } else {
            // Only after the choice is stored does showLocationStep open the location dialog, so
            // notifications always come before the location step.
            setPushNotifications(enable)
            // Online: the push setting is applied first, then the preferences, with status 2, and
            // the location step opens last.
            heathrowPreference.isNotificationEnabled = enable
            heathrowPreference.isShowOnboardingAnimation = true
            heathrowPreference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_2
            showLocationStep()
        }
    }
}
