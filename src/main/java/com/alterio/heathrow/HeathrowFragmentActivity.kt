/*
 * Base activity that connects Adobe and Firebase analytics when created, drives the location
 * permission and GPS flow, and sends the user's push notification choice to the backend. onCreate
 * must run first, because it assigns the preference store and both repositories that every later
 * method reads through lateinit fields. Location results come back under request code 901 (the
 * permission request or the settings dialog) and 902 (the GPS prompt). Both paths end by
 * scheduling the geofence job and, only while resumed, starting the geolocation service.
 * onWindowFocusChanged and onResume share the lastGoneBackgroundActivity preference, so the
 * subscription state is fetched again only when this same activity class was the one that lost
 * focus.
 */
package com.alterio.heathrow

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.adobe.marketing.mobile.MobileCore
import com.alterio.heathrow.adobe.AdobeGeolocationTrackService
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.common.AdobeConfigComponent
import com.alterio.heathrow.fragment.NotificationSettingDialogFragment
import com.alterio.heathrow.geofence.GeofenceSyncJob
import com.alterio.heathrow.intent.NotificationPermissionIntent
import com.alterio.heathrow.job.SchedulerJob
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.json.PermissionsModelResponse
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.network.PermissionsRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.PermissionDialogs
import com.alterio.heathrow.util.SystemInfo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

abstract class HeathrowFragmentActivity : TransitionTimerActivity() {
    /**
     * Assigned in onCreate; reading this or the two repositories before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var heathrowPreference: HeathrowPreference
    private lateinit var subscriptionRepository: FlightSubscriptionRepository
    private lateinit var notificationCategoryRepository: PermissionsRepository
    /**
     * Set true in onResume and false in onPause; startGeolocationTrackService checks it, so a
     * permission result that arrives while paused does not start the service.
     */
    var isActivityResumed = false
    /**
     * When false, ensureLocationTracking skips the GPS prompt if GPS is off, and nothing is
     * started.
     */
    var showGeoFenceDialog = true

    /**
     * Receives false when the user declines in the enable dialog; the positive path here never
     * calls it.
     */
    fun interface PushNotificationListener {
        fun onResult(pushSet: Boolean)
    }

    /**
     * The listener may be null, in which case a decline still updates the backend but reports to
     * no one.
     */
    fun showEnableNotificationDialog(listener: PushNotificationListener?) {
        val dialog = NotificationSettingDialogFragment.newInstance(
            R.string.enable_notifications_title,
            R.string.enable_notifications_message,
            R.string.enable_notifications_positive,
            R.string.enable_notifications_negative
        )
        dialog.setClickListener { dialogInterface, i -> onEnableNotificationChoice(listener, dialogInterface, i) }
        dialog.show(supportFragmentManager, NotificationSettingDialogFragment::class.java.simpleName)
    }

    private fun onEnableNotificationChoice(
        listener: PushNotificationListener?,
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        // Only the negative and positive buttons act; any other button value does nothing. The
        // positive button opens the system notification settings instead of calling
        // setPushNotifications.
        when (i) {
            DialogInterface.BUTTON_NEGATIVE -> {
                setPushNotifications(false)
                listener?.onResult(false)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                // The package name goes under two keys and the app uid under a third, each key
                // taken from its helper.
                val notificationIntent: NotificationPermissionIntent = NotificationPermissionIntent().apply {
                    action = notificationSettingsAction()
                    putExtra(appPackageExtraKey(), packageName)
                    putExtra(appUidExtraKey(), applicationInfo.uid)
                    putExtra(packageNameExtraKey(), packageName)
                }
                startActivity(notificationIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application is handed to MobileCore before the config observer is added and before
        // setAdobeIdentity sets the push identifier.
        MobileCore.setApplication(application)
        lifecycle.addObserver(AdobeConfigComponent(this))
        // These must be assigned before setAdobeIdentity, which reads gcmRegisterId from the
        // preference store.
        heathrowPreference = HeathrowPreference(this)
        subscriptionRepository = FlightSubscriptionRepository(this)
        notificationCategoryRepository = PermissionsRepository(this)
        setAdobeIdentity()
        setAnalyticsProperties()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through the back dispatcher, so any registered back
        // callbacks run as for a hardware back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {

        // 901 is the code shared by the location permission request and the settings dialog; any
        // other code goes to super.
        if (requestCode == 901) {
            val bundle = Bundle()
            // An empty grantResults array counts as a denial. Adobe gets "0" for a grant and "1"
            // for a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AdobeAnalyticsGateway.trackLocationPermissionResponse("0")
                bundle.putString("button", "allow")
                ensureLocationTracking()
            } else {
                AdobeAnalyticsGateway.trackLocationPermissionResponse("1")
                bundle.putString("button", "deny")
                Timber.d(
                    "Permission not granted: results len =%s",
                    grantResults.size
                )
                Timber.d(" Result code = %s", if (grantResults.isNotEmpty()) grantResults[0] else "(empty)")
                handleLocationPermissionDenied()
            }
            // Exactly one location_permission event is logged for each 901 result, with button set
            // to allow or deny.
            firebaseTracker.logEventWithParams("location_permission", bundle)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Called when [android.Manifest.permission.ACCESS_FINE_LOCATION] is granted.
     * Services that need to be started which is dependent on location
     * permission should call this method
     */
    private fun ensureLocationTracking() {
        // GPS on leads to geofences and the service. GPS off, with showGeoFenceDialog true, opens
        // a prompt under 902, and a RESULT_OK from it in onActivityResult finishes the setup.
        if (PermissionDialogs.isGpsEnabled(this)) {
            createGeoFences()
            startGeolocationTrackService()
        } else if (showGeoFenceDialog) {
            // Permission has been granted, but GPS location has not been enabled
            PermissionDialogs.showLocationPromptFragment(this, 902)
        }
    }

    private fun handleLocationPermissionDenied() {
        // On the first denial the flag is set and the denied dialog shows. On later denials, a
        // false rationale result leads to the settings dialog under 901, whose RESULT_OK calls
        // ensureLocationTracking again.
        if (heathrowPreference.isLocationServiceRequested) {
            // Permission is denied, or access to the permission is restricted
            // Check if permission has been completely denied
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Permission Completely Denied and asked not to request again
                Timber.d("Permission Completely Denied and asked not to request again")
                PermissionDialogs.showSettingsDialog(this, 901)
            } else {
                // We can re-ask
                Timber.d("Permission not granted: but can re-ask")
                PermissionDialogs.showPermissionDeniedDialog(this)
            }
        } else {
            // ACCESS_FINE_LOCATION permission request is not been requested yet
            heathrowPreference.isLocationServiceRequested = true
            PermissionDialogs.showPermissionDeniedDialog(this)
        }
    }

    // Stores the status of the notification subtype with index 1
    private fun applyNotificationPreferences(
        notificationPreferences: List<PermissionsModelRequest.PermissionsModelSubtype>,
        heathrowPreference: HeathrowPreference,
    ) {
        if (notificationPreferences.isNotEmpty()) {
            for (subtype in notificationPreferences) {
                // If several subtypes have index 1, the last one's status is stored; an empty list
                // changes nothing.
                if (subtype.index == 1) heathrowPreference.setNotificationCategoryFlightStatus(subtype.status)
            }
        }
    }

    protected fun setPushNotifications(pushSet: Boolean) {
        val bundle = Bundle()

        // Adobe and Firebase use opposite codes: enabling sends "0" to Adobe and button 1 to
        // Firebase.
        if (pushSet) {
            AdobeAnalyticsGateway.trackNotificationPermissionResponse("0")
            bundle.putInt("button", 1)
        } else {
            AdobeAnalyticsGateway.trackNotificationPermissionResponse("1")
            bundle.putInt("button", 0)
        }
        firebaseTracker.logEventWithParams("onboarding_notifications_permission", bundle)

        val currentRegistrationToken = heathrowPreference.gcmRegisterId
        var notificationCategories: ArrayList<PermissionsModelResponse> = ArrayList()
        val categories = heathrowPreference.getNotificationCategoryResponse()
        // This refers to the same list as categories, and after a submit succeeds it is written
        // back unchanged.
        val permCategories: ArrayList<PermissionsModelRequest.PermissionsModelSubtype> = categories

        // Enabling keeps each category's stored status, while disabling sends every id with false.
        // Example: stored (a, true), (b, false) are sent as a true, b false when enabling, and as
        // a false, b false when disabling.
        for (permCat in permCategories) {
            if (pushSet) {
                notificationCategories.add(PermissionsModelResponse(permCat.id, permCat.status))
            } else {
                notificationCategories.add(PermissionsModelResponse(permCat.id, false))
            }
        }

        // Without the device registration (the emergency registration status) and a token nothing
        // is submitted, and the listener passed to the dialog gets no extra callback.
        if (heathrowPreference.isPushTokenCreated && (currentRegistrationToken != null)) {
            // The saved category list is written inside flatMap, so only after the submit emits,
            // and then updateSubscription runs. If submitNotificationResponse returns null, the
            // safe-call chain skips everything.
            notificationCategoryRepository.submitNotificationResponse(notificationCategories)
                ?.flatMap {
                    heathrowPreference.setNotificationCategoryResponse(permCategories)
                    subscriptionRepository.updateSubscription(
                        currentRegistrationToken,
                        pushSet
                    )
                }
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe(object : ErrorHandlingObserver<Boolean>() {
                    // Both subscribeOn and observeOn use the io scheduler, so this runs off the
                    // main thread.
                    override fun onNext(isSubscribed: Boolean) {
                        // Build.VERSION_CODES.TIRAMISU = 33
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On API 33 and above, a success clears the
                            // isFromNotificationNoInternet flag.
                            if (heathrowPreference.isFromNotificationNoInternet) heathrowPreference.isFromNotificationNoInternet = false
                        }
                        // The stored enabled state follows the server's isSubscribed value, not
                        // the requested pushSet.
                        heathrowPreference.isNotificationEnabled = isSubscribed
                        (applicationContext as HeathrowApplication).onNotificationSubscriptionChanged()
                    }

                    override fun onError(error: CommonError) {
                        // A 409 stores the requested pushSet as the enabled state; other errors
                        // leave it unchanged.
                        if (error.errCode == 409) heathrowPreference.isNotificationEnabled = pushSet
                    }
                })
        }
    }

    private fun refreshSubscription() {
        val className = javaClass.simpleName
        val lastGoneActivity: String? = heathrowPreference.lastGoneBackgroundActivity

        // The state is fetched only when the class that last lost window focus has the same simple
        // name as this one, and the result goes to a default ErrorHandlingObserver.
        if (className == lastGoneActivity) subscriptionRepository.getSubscriptionState()
            .subscribeOn(Schedulers.io())
            .subscribe(ErrorHandlingObserver())
    }

    /**
     * Starts the [AdobeGeolocationTrackService] service.
     * Must have [android.Manifest.permission.ACCESS_FINE_LOCATION] permission
     * granted.
     */
    protected fun startGeolocationTrackService() {
        // Both checks must hold: fine location granted and the activity resumed.
        if (PermissionDialogs.hasFineLocationPermission(this@HeathrowFragmentActivity) && isActivityResumed) {
            startService(Intent(this@HeathrowFragmentActivity, AdobeGeolocationTrackService::class.java))
        }
    }

    /**
     * Creates configured regional geofences.
     */
    protected fun createGeoFences() {
        // Only the permission is checked here; GPS state is not, and the geofence sync runs as a
        // scheduled one-time job.
        if (PermissionDialogs.hasFineLocationPermission(this@HeathrowFragmentActivity)) {
            // call the one time job
            SchedulerJob.schedule(GeofenceSyncJob.TAG)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 902 with RESULT_OK comes back from the GPS prompt. 901 with RESULT_OK comes back from
        // settings, so GPS is checked again through ensureLocationTracking.
        if (requestCode == 902 && resultCode == RESULT_OK) {
            createGeoFences()
            startGeolocationTrackService()
        } else if (requestCode == 901 && resultCode == RESULT_OK) {
            ensureLocationTracking()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        super.onPause()
        isActivityResumed = false
    }

    override fun onResume() {
        super.onResume()
        isActivityResumed = true
        refreshSubscription()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus records this class's simple name for refreshSubscription to compare on the
        // next resume; gaining focus clears it.
        if(hasFocus) heathrowPreference.lastGoneBackgroundActivity = null
        else heathrowPreference.lastGoneBackgroundActivity = this@HeathrowFragmentActivity.javaClass.simpleName
    }

    private fun setAnalyticsProperties(){

        // The build version and language properties are set again on every onCreate.
        firebaseTracker.setUserProperty("custom_build_version", SystemInfo.getVersionName(this@HeathrowFragmentActivity))
        firebaseTracker.setUserProperty("custom_language_code", SystemInfo.getLanguageName())
    }

    private fun setAdobeIdentity(){
        val registrationId = heathrowPreference.gcmRegisterId
        // With no stored registration id, no push identifier is given to Adobe.
        if(registrationId != null){
            MobileCore.setPushIdentifier(registrationId)
        }
    }

}
