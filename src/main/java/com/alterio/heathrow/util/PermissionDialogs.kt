/*
 * Checks location, GPS and notification permission state, and shows the dialogs that lead the user
 * to a system permission request or a settings screen. Requests that are started here report back
 * through the caller's requestCode, either in the activity's permission-result callback or its
 * activity-result callback. Refusal paths end in the same permission-denied dialog, and its OK
 * button only writes a log line. Listener classes at the bottom connect the ActionDialogFragment
 * buttons to the location settings screen and to an optional caller callback.
 */
package com.alterio.heathrow.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.fragment.ActionDialogFragment
import com.alterio.heathrow.fragment.ActionDialogFragment.ChoiceListener
import com.alterio.heathrow.fragment.ActionDialogFragment.ConfirmListener
import com.alterio.heathrow.pref.HeathrowPreference
import timber.log.Timber
import java.util.Objects
import kotlin.jvm.JvmOverloads

object PermissionDialogs {
    fun hasLocationPermission(context: Context): Boolean {
        // The required permission depends on the API level. Q and above need background location;
        // older levels need fine location.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
        // The GPS check runs first, so no permission is checked when the GPS provider is off.
        return isGpsEnabled(context) &&
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasFineLocationPermission(context: Context?): Boolean {
        return context != null &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Background location became a separate permission in Q. On Q and above both fine and
     * background location must be granted. Below Q, fine location alone is enough.
     */
    fun hasBackgroundLocationPermission(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context != null &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
        } else {
            context != null &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun isGpsEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Throws if the GPS provider state cannot be read because the location service is missing.
        return Objects.requireNonNull(locationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun needsLocationSettings(context: Context): Boolean {
        // True only when the permission is granted but GPS is switched off. That means the
        // settings screen is needed, not a new permission request.
        return hasFineLocationPermission(context) && !isGpsEnabled(context)
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    fun hasNotificationPermission(context: Context?): Boolean {
        return context != null &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true whenever the permission is missing and some prompt was started. Returns false
     * when the permission is already granted, whichever path is taken.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    fun requestNotificationPermissionIfNeeded(
        activity: Activity,
        requestCode: Int,
        cancelable: Boolean,
        directRequest: Boolean,
    ): Boolean {
        val preferences = HeathrowPreference(activity)
        // A direct request skips the rationale and the preference check, and shows the system
        // prompt straight away.
        if (directRequest) {
            if (!hasNotificationPermission(activity)) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    requestCode,
                )
                return true
            }
        } else if (!hasNotificationPermission(activity)) {
            // While the stored flag is false, the rationale dialog is shown first instead of the
            // system prompt.
            if (!preferences.isNotificationServiceRequested) {
                showNotificationRationale(activity, requestCode)
                return true
            }
            // When the system says no rationale is needed, the system prompt is requested
            // directly. When a rationale is needed, the code falls through to the rationale
            // dialog.
            if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    requestCode,
                )
                return true
            }
            showNotificationRationale(activity, requestCode)
            return true
        }
        return false
    }

    @JvmOverloads
    fun showLocationPrompt(context: AppCompatActivity, requestCode: Int) {
        showLocationPromptFragment(context, requestCode)
    }

    @JvmOverloads
    fun showLocationPromptFragment(
        context: AppCompatActivity,
        requestCode: Int,
        dismissCallback: ChoiceListener? = null,
    ) {
        val dialog = ActionDialogFragment.newInstance(ActionDialogFragment.TYPE_CHOICE)
        // The dialog cannot be cancelled, so the user must press one of its buttons.
        dialog.isCancelable = false
        // The confirm button opens the location settings screen. The choice button runs the
        // caller's callback, if there is one, and then closes the dialog.
        dialog.setConfirmListener(LocationSettingsCallback(context, requestCode, dialog))
        dialog.setChoiceListener(DialogDismissCallback(dismissCallback, dialog))
        dialog.show(context.supportFragmentManager, ActionDialogFragment.TAG)
    }

    /**
     * Open settings starts the app details screen for a result under requestCode. Cancel leads to
     * the permission-denied dialog.
     */
    fun showSettingsDialog(activity: Activity, requestCode: Int) {
        val builder = AlertDialog.Builder(activity, AppResources.Style.AlertDialogTheme)
        builder.setTitle(activity.getString(AppResources.StringRes.settings_dialog_title))
            .setMessage(AppResources.StringRes.settings_dialog_message)
            .setPositiveButton(AppResources.StringRes.button_open_settings) { dialog, which ->
                openAppSettings(activity, requestCode, dialog, which)
            }
            .setNegativeButton(AppResources.StringRes.button_cancel) { dialog, which ->
                ignoreSettingsPrompt(activity, dialog, which)
            }
            .show()
    }

    fun showPermissionDeniedDialog(activity: Activity) {
        val builder = AlertDialog.Builder(activity, AppResources.Style.AlertDialogTheme)
        val title: String
        val message: String
        // From S onward, dedicated denied texts are used. Older levels use the app name as the
        // title and a legacy message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            title = activity.resources.getString(AppResources.StringRes.permission_denied_title)
            message = activity.resources.getString(AppResources.StringRes.permission_denied_message)
        } else {
            title = activity.resources.getString(AppResources.StringRes.app_name)
            message = activity.resources.getString(AppResources.StringRes.permission_denied_message_legacy)
        }
        builder.setTitle(title)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                logLocationDenied(dialog, which)
            }
            .show()
    }

    private fun requestNotificationPermission(
        activity: Activity,
        requestCode: Int,
        dialog: DialogInterface?,
        which: Int,
    ) {
        // The user's answer arrives in the activity's permission-result callback under
        // requestCode.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            requestCode,
        )
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private fun showNotificationRationale(activity: Activity, requestCode: Int) {
        val builder = AlertDialog.Builder(Objects.requireNonNull(activity), AppResources.Style.AlertDialogTheme)
        // Both branches build the same title with the app name filled in. Only the message string
        // differs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            builder.setTitle(activity.resources.getString(AppResources.StringRes.notification_rationale_title, activity.getString(AppResources.StringRes.app_name)))
                .setMessage(activity.resources.getString(AppResources.StringRes.notification_permission_message))
        } else {
            builder.setTitle(
                activity.resources.getString(
                    AppResources.StringRes.notification_rationale_title,
                    activity.getString(AppResources.StringRes.app_name),
                ),
            ).setMessage(activity.resources.getString(AppResources.StringRes.notification_rationale_message))
        }
        // The dialog cannot be cancelled. Allow starts the system request, and Cancel shows the
        // permission-denied dialog.
        builder.setCancelable(false)
            .setPositiveButton(AppResources.StringRes.button_allow) { dialog, which ->
                requestNotificationPermission(activity, requestCode, dialog, which)
            }
            .setNegativeButton(AppResources.StringRes.button_cancel) { dialog, which ->
                ignoreNotificationPrompt(activity, dialog, which)
            }
            .show()
    }

    private fun ignoreNotificationPrompt(activity: Activity, dialog: DialogInterface?, which: Int) {
        showPermissionDeniedDialog(activity)
    }

    private fun openAppSettings(
        activity: Activity,
        requestCode: Int,
        dialog: DialogInterface,
        which: Int,
    ) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package scheme with this app's package name makes the settings screen open on this
        // app's details page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        // The activity is started for a result so the caller gets an activity-result callback
        // under requestCode. The dialog is dismissed only after the screen has been started.
        activity.startActivityForResult(intent, requestCode)
        dialog.dismiss()
    }

    private fun ignoreSettingsPrompt(activity: Activity, dialog: DialogInterface, which: Int) {
        showPermissionDeniedDialog(activity)
    }

    private fun logLocationDenied(dialog: DialogInterface, which: Int) {
        Timber.d("Location Permission Denied")
    }

    private class LocationSettingsCallback(
        private val activity: AppCompatActivity,
        private val requestCode: Int,
        private val dialog: ActionDialogFragment,
    ) : ConfirmListener {
        override fun onConfirmed() {
            // Opens the system location source settings so the user can turn GPS on. The result is
            // reported under requestCode.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivityForResult(intent, requestCode)
            dialog.dismiss()
        }
    }

    private class DialogDismissCallback(
        private val listener: ChoiceListener?,
        private val dialog: ActionDialogFragment,
    ) : ChoiceListener {
        override fun onChoiceSelected() {
            // The caller's listener runs before the dialog is dismissed. With a null listener, the
            // dialog is only dismissed.
            listener?.onChoiceSelected()
            dialog.dismiss()
        }
    }
}
