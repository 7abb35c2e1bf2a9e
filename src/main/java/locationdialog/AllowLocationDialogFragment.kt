/*
 * Runs the onboarding dialog that asks for location access and shows a bold phrase in its notice
 * text. Tapping Allow logs analytics, notifies the listener and records onboarding progress in
 * HeathrowPreference. As the HeathrowCommonDialog listener, it turns panel callbacks into runtime
 * permission requests; dismissing a location panel moves on to Bluetooth permissions after a 600
 * ms delay. The back key dismisses whichever panel is visible inside viewError, or finishes the
 * activity when none is shown. onCreate must set heathrowPreference before onCreateView, the Allow
 * click or onStop use it.
 */
package locationdialog

import app.analytics.AnalyticsLogger
import android.Manifest
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.dialog.HeathrowCommonDialog
import com.alterio.heathrow.onboarding.walkthrough.TermsPrivacyFragment
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.service.OnClearFromRecentService
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.extensions.ViewUtils

class AllowLocationDialogFragment : TermsPrivacyFragment(), HeathrowCommonDialog.DialogListener {

    companion object {
        fun newInstance() = AllowLocationDialogFragment()
    }

    /**
     * Host callbacks; only onAllowed is fired from this class, on the Allow click.
     */
    interface AllowLocationListener {
        fun onDenied()
        fun onAllowed()
    }

    /**
     * Cleared in onDestroy so the destroyed fragment stops referencing its host.
     */
    private var listener: AllowLocationListener? = null
    private lateinit var heathrowPreference: HeathrowPreference
    /**
     * Built in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var heathrowCommonDialog: HeathrowCommonDialog

    /**
     * Bolds or otherwise styles the first occurrence of each phrase; a phrase that is absent
     * (indexOf gives -1) is skipped. For "Turn on Location & Bluetooth services" and that
     * 29-character phrase, the span covers indices 8 to 37.
     */
    private fun styleTextSpans(view: TextView, vararg textsToStyle: Pair<String, Int>) {
        SpannableString(view.text).run {
            textsToStyle.forEach { span ->
                val start = view.text.indexOf(span.first).let { if (it < 0) null else it }
                val end = start?.plus(span.first.length)
                if (start != null && end != null) {
                    setSpan(
                        StyleSpan(span.second),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // SPANNABLE keeps the spans attached when the text is set back on the view.
            view.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Logs onboardingLocationPermission with the button index under the AnalyticsLogger.button
     * key; Allow passes 0, and requireContext throws if the fragment is detached.
     */
    private fun sendButtonAnalytics(button: Int) {
        Bundle().apply {
            putInt(AnalyticsLogger.button, button)
            AnalyticsLogger(requireContext()).logEventWithParams(AnalyticsLogger.onboardingLocationPermission, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AllowLocationDialogTheme
        )
        // Created here because onStop and the Allow click both read it.
        heathrowPreference = HeathrowPreference(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Its return value is discarded; the view returned is the root of the inherited
        // viewBinding.
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding.notificationText.apply {
            // The resource text must contain the exact phrase below, or no bold span is applied.
            text = this@AllowLocationDialogFragment.context?.resources?.getString(R.string.allow_location_notification)
            styleTextSpans(this, Pair("Location & Bluetooth services", Typeface.BOLD))
        }

        viewBinding.allowButton.apply {
            setOnClickListener {
                onAllowClicked(it)
            }
        }

        // The panels are shown in viewError, and this fragment receives their continue and dismiss
        // callbacks; context!! throws if the fragment is detached.
        heathrowCommonDialog = HeathrowCommonDialog(
            viewBinding.parentLayout,
            viewBinding.viewError,
            context!!,
            this
        )
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    fun setAllowLocationListener(listener: AllowLocationListener) {
        this.listener = listener
    }

    /**
     * Returns false for every key, leaving each one to the dialog's default handling.
     */
    private val ignoreKeyEvent =
        DialogInterface.OnKeyListener { _, keyCode, _ -> if (keyCode == KeyEvent.KEYCODE_BACK) false else false }

    /**
     * Consumes back after routing it to the visible panel; any other key falls through.
     */
    private val onBackKeyPressed =
        DialogInterface.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissCurrentPermissionDialog()
                true
            } else false
        }

    /**
     * Request code 898; the result goes to the activity's onRequestPermissionsResult because the
     * activity is the one passed in.
     */
    override fun onContinueForeGroundPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            898
        )
    }

    override fun onContinueBackGroundPermission() {
        // The fragment must still be attached when this runs, because requireActivity throws
        // otherwise.
        Handler(Looper.getMainLooper()).postDelayed({
            requestBackgroundLocation()
        }, 600)
    }

    override fun onContinueLocationSettings() {
        TODO("Not yet implemented")
    }

    /**
     * Dismissing the foreground panel moves on to Bluetooth; BLUETOOTH_SCAN exists only from
     * Android 12 (S), so it is added from S on.
     */
    override fun onDismissForeGroundPermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
        Handler(Looper.getMainLooper()).postDelayed({
            requestForegroundPermissions(permission)
        }, 600)
    }

    override fun onDismissBackGroundPermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
        // Same permission set as the foreground case, but sent through
        // requestBackgroundPermissions.
        Handler(Looper.getMainLooper()).postDelayed({
            requestBackgroundPermissions(permission)
        }, 600)
    }

    override fun onDismissLocationSettings() {
        TODO("Not yet implemented")
    }

    override fun onContinueEnableLocationService() {
        TODO("Not yet implemented")
    }

    override fun onDismissEnableLocationService() {
        TODO("Not yet implemented")
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun finishActivity() {
        activity?.finish()
    }

    private fun requestBackgroundLocation() {
        // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q); below it nothing is
        // requested. Request code 899.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ),
                899
            )
        }
    }

    override fun onContinueEnableBluetoothService() {
        TODO("Not yet implemented")
    }

    override fun onDismissEnableBluetoothService() {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume, so it replaces ignoreKeyEvent set by
        // dismissCurrentPermissionDialog. dialog!! throws if the fragment is shown without a
        // dialog.
        dialog!!.setOnKeyListener(onBackKeyPressed)
    }

    override fun onStop() {
        super.onStop()
        // The animation flag is used only once: the first stop clears it and dismisses the dialog.
        if (heathrowPreference.isShowOnboardingAnimation){
            heathrowPreference.isShowOnboardingAnimation = false
            dialog?.dismiss()
        }
        // Stores the current time in milliseconds on every stop, whether or not Allow was tapped.
        heathrowPreference.locationPermissionCount = DateTimeUtil.getCurrentTimeMillis()
        // A new request each time: one that was enqueued before is not run again.
        WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequest.Builder(OnClearFromRecentService::class.java).build())
    }

    /**
     * The listener is notified before the preferences below are written, so a listener that reads
     * them sees the earlier onboarding status.
     */
    private fun onAllowClicked(view: View?) {
        AdobeAnalyticsGateway.trackEvent(
                "Give permission",
                "onboarding.location.permission",
                "Allow Location Access"
        )
        sendButtonAnalytics(0)
        listener?.onAllowed()
        heathrowPreference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_3
        heathrowPreference.setOnBoardingLocationFlowPresented()
        heathrowPreference.locationPermissionCount = DateTimeUtil.getCurrentTimeMillis()
    }

    /**
     * Both Bluetooth paths use code 904, so the result handler cannot tell them apart by request
     * code.
     */
    private fun requestForegroundPermissions(permission: Array<String>) {
        ActivityCompat.requestPermissions(
            requireActivity(),
            permission,
            904
        )
    }

    private fun requestBackgroundPermissions(permission: Array<String>) {
        ActivityCompat.requestPermissions(
            requireActivity(),
            permission,
            904
        )
    }

    /**
     * Checks the panels inside viewError's first child in a fixed order: background, foreground,
     * location settings, enable location service. Only the first visible one is dismissed and its
     * dismiss callback run. If viewError is visible but no panel is, nothing happens. If viewError
     * is hidden, the activity finishes after 600 ms.
     */
    fun dismissCurrentPermissionDialog() {
        val constraintLayout = viewBinding.viewError
        if (ViewUtils.isVisible(constraintLayout)) {
            val relativeLayout = constraintLayout.getChildAt(0)
            val backGroundPermission = relativeLayout.findViewById<View>(R.id.background_permission_view)
            if (ViewUtils.isVisible(backGroundPermission)) {
                heathrowCommonDialog.dismiss()
                // Until the next onResume, the back key falls back to default handling instead of
                // reaching this method.
                dialog!!.setOnKeyListener(ignoreKeyEvent)
                onDismissBackGroundPermission()
            } else {
                val foregroundPermission = relativeLayout.findViewById<View>(R.id.foreground_permission_view)
                if (ViewUtils.isVisible(foregroundPermission)) {
                    heathrowCommonDialog.dismiss()
                    onDismissForeGroundPermission()
                } else {
                    val locationSettings =
                        relativeLayout.findViewById<View>(R.id.location_settings_view)
                    if (ViewUtils.isVisible(locationSettings)) {
                        heathrowCommonDialog.dismiss()
                        onDismissLocationSettings()
                    } else {
                        val enableLocationService =
                            relativeLayout.findViewById<View>(R.id.enable_location_service_view)
                        if (ViewUtils.isVisible(enableLocationService)) {
                            heathrowCommonDialog.dismiss()
                            onDismissEnableLocationService()
                        }
                    }
                }
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                finishActivity()
            }, 600)
        }
    }

}
