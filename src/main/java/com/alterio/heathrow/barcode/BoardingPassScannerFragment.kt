/*
 * Shows a camera preview with barcode detection and hands the first barcode it reads to a
 * presenter, which later calls back through the BarcodeContract.Presenter methods to show loading,
 * errors or the resulting flight. onAttach passes the flight arguments to the presenter.
 * onViewCreated finds the views, arms the overlay listener and either builds the camera source or
 * starts the permission flow. onResume starts the preview only if a camera source exists, onPause
 * stops it and onDetach releases it. After each detection the listener removes itself, and only
 * the retry buttons re-arm it; every dialog path that gives up finishes the host activity.
 */
package com.alterio.heathrow.barcode

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.fragment.BaseFragment
import com.alterio.heathrow.fragment.NotificationSettingDialogFragment
import com.alterio.heathrow.intent.BoardingPassScannerIntent
import com.alterio.heathrow.intent.SettingIntent
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.dorvomex.sdk.R
import com.alterio.heathrow.intent.data.FlightOperation
import timber.log.Timber

import java.io.IOException
import java.util.Objects

/**
 * Boarding pass scanner screen.
 * <p>
 * This class constructs the barcode reader UI, and receives barcode read information. It presents
 * this reader information to the presenter for the scanner, and responds appropriately depending on
 * the output from the presenter.
 * <p>
 * When a barcode is detected the device vibrates and no further barcode is read until the overlay
 * listener is set up again.
 */
open class BoardingPassScannerFragment : BaseFragment(),
        BarcodeContract.Presenter {

    /**
     * Argument keys must match the ones read in onAttach; the pop-up flag uses the same string
     * literal in both places instead of a constant.
     */
    companion object Factory {

        private const val ARG_ORIGINAL_FLIGHT = "argOriginalFlight"
        private const val ARG_FLIGHT_OPERATIONAL = "argFlightOperational"

        /**
         * Duration in milliseconds, converted to Long when passed to the vibrator.
         */
        private const val VIBRATE_DURATION_MS = 200
        /**
         * Passed to the camera builder as the requested preview size.
         */
        private const val PREVIEW_WIDTH = 1600
        private const val PREVIEW_HEIGHT = 1024
        /**
         * Only results with this code are handled in onRequestPermissionsResult; any other code
         * goes to super.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 2

        /**
         * Factory of the instance.
         *
         * @param flightInfo flight information
         * @param flightOperation flight operation
         * @param showPopUp whether the flight pop-up is shown
         */
        @JvmStatic
        fun newInstance(
                flightInfo: FlightInfo?,
                flightOperation: FlightOperation?,
                showPopUp: Boolean
        ): BoardingPassScannerFragment {
            // Both flight arguments may be null; the reads in onAttach cast them back to nullable
            // types.
            val args = Bundle()
            args.putParcelable(ARG_ORIGINAL_FLIGHT, flightInfo)
            args.putSerializable(ARG_FLIGHT_OPERATIONAL, flightOperation)
            args.putBoolean("EXTRA_INFO_SHOW_POPUP", showPopUp)
            return BoardingPassScannerFragment().apply {
                arguments = args
            }
        }
    }

    private var mActivity: Activity? = null
    /**
     * Built while the fragment is being constructed, with the fragment as its view and the
     * fragment lifecycle, so it exists before onAttach calls showFlightDetails.
     */
    private val mPresenter: BarcodeContract.UserActions = BoardingPassScannerPresenter(this, lifecycle)
    /**
     * Stays null until createCameraSource runs and is reset to null if starting fails; while null,
     * startCameraSource does nothing.
     */
    private var mCameraSource: CameraSource? = null
    private var mPreview: CameraSourcePreview? = null
    private var mGraphicOverlay: GraphicOverlay<BarcodeGraphic>? = null
    private var mLoadingPanel: View? = null
    private var mLoadingLabel: TextView? = null

    /**
     * Read from the arguments in onAttach and returned to the caller in the result intent by
     * showFlightInfo.
     */
    private var mShowPopUp: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Cached here and cleared in onDetach; the dialog callbacks check it before calling
        // finish.
        mActivity = activity
        val appContext = context.applicationContext

        // extract flight information
        val args = Objects.requireNonNull<Bundle>(arguments)
        // requireNonNull on the line above throws if the fragment was created without arguments,
        // so instances must come from newInstance.
        val flightInfo = args.getParcelable<Parcelable>(ARG_ORIGINAL_FLIGHT) as FlightInfo?
        val flightOperation =
                args.getSerializable(ARG_FLIGHT_OPERATIONAL) as FlightOperation?

        mShowPopUp = args.getBoolean("EXTRA_INFO_SHOW_POPUP", false)
        // The preference and repository are built on the application context rather than the
        // activity.
        mPresenter.showFlightDetails(
                flightInfo,
                flightOperation,
                HeathrowPreference(appContext),
                FlightRepository(appContext)
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(AppResources.Layout.fragment_boarding_pass_scanner, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remove background
        val overlayView: View = view.findViewById(AppResources.Id.toolbar_layout)
        // Makes the toolbar background transparent so the camera preview shows through it.
        overlayView.setBackgroundColor(resources.getColor(R.color.ll_transparent, null))

        // Title, close button
        view.findViewById<View>(AppResources.Id.close_button).setOnClickListener {
            val act = mActivity
            if (act != null) act.finish()
        }
        view.findViewById<TextView>(AppResources.Id.toolbar_title).setText(AppResources.StringRes.boarding_pass_scanner_title)

        // Lookup frequent views
        mLoadingPanel = view.findViewById(AppResources.Id.loading_panel)
        mLoadingLabel = view.findViewById(AppResources.Id.loading_label)
        mPreview = view.findViewById(AppResources.Id.camera_preview)
        mGraphicOverlay = view.findViewById(AppResources.Id.graphic_overlay)
        // Armed before the camera starts, so the first detection is already delivered to a
        // listener.
        setupGraphicOverlayListener()

        // Check camera permission and acquire it if necessary
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource()
        } else {
            requestCameraPermissionIfNeeded()
        }
    }

    /**
     * Resolves the message resource to a string and reuses the showMessage dialog.
     */
    override fun showError(title: Int, @StringRes messageId: Int) {
        showMessage(title, getString(messageId))
    }

    override fun showMessage(
            @StringRes title: Int,
            message: String?
    ) {
        // Retry re-arms the barcode listener. Cancel, or dismissing the dialog, finishes the
        // activity.
        val builder = AlertDialog.Builder(requireContext(), AppResources.Style.PopupOverlay)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, ::onSettingsPromptClick)
                .setPositiveButton(AppResources.StringRes.retry, ::onSettingsPromptClick)
                .setOnCancelListener(::onSettingsPromptCancel)
        val dialog = builder.create()
        dialog.show()
    }

    private fun onSettingsPromptClick(dialog: DialogInterface, id: Int) {
        // Re-arming is needed because the listener cleared itself after the previous detection;
        // without it no further barcode is reported.
        if (id == DialogInterface.BUTTON_POSITIVE) {
            setupGraphicOverlayListener()
        } else {
            val act = mActivity
            if (act != null) act.finish()
        }
    }

    private fun onSettingsPromptCancel(dialog: DialogInterface) {
        val act = mActivity
        if (act != null) act.finish()
    }

    override fun onResume() {
        super.onResume()

        // The presenter is resumed before the camera. startCameraSource is a no-op until a camera
        // source exists.
        mPresenter.onResume()

        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        if (mPreview != null) {
            // Only stops the preview; the camera source is released later in onDetach.
            mPreview!!.stop()
        }
    }

    override fun onDetach() {
        // Cleared before super.onDetach, so callbacks that fire afterwards see null and do
        // nothing.
        mActivity = null
        super.onDetach()
        if (mPreview != null) {
            mPreview!!.release()
        }
    }

    @Throws(SecurityException::class)
    private fun startCameraSource() {
        if (mCameraSource != null) {
            try {
                // If starting throws IOException, the source is released and set to null. Later
                // resumes then skip starting unless a new permission result rebuilds it.
                mPreview!!.start(
                        mCameraSource,
                        mGraphicOverlay
                )
            } catch (e: IOException) {
                Timber.e(e, "Unable to start camera source.")
                mCameraSource!!.release()
                mCameraSource = null
            }
        }
    }

    /**
     * Create the camera source.
     */
    @SuppressLint("InlinedApi")
    private fun createCameraSource() {
        // The detector and the camera source are both built on the application context.
        val context = requireContext().applicationContext

        // A barcode detector is created; when the graphic overlay is present, a multi-processor
        // built from the tracker factory receives the detection results.
        val barcodeDetector =
                BarcodeDetector.Builder(context).build()
        // Without an overlay no processor is attached, so detections are never turned into
        // graphics and the listener is never called.
        if (mGraphicOverlay != null) {
            val barcodeFactory = BarcodeTrackerFactory(
                    mGraphicOverlay!!
            )
            barcodeDetector.setProcessor(
                    MultiProcessor.Builder(barcodeFactory)
                            .build()
            ) // build processor
        }
        // When detector dependencies are missing, the code only logs and warns; the camera source
        // below is still built.
        if (!barcodeDetector.isOperational) {
            Timber.d("Detector dependencies are not yet available.")

            // Check for low storage.
            val lowStorageFilter = IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)
            // A null receiver returns the current sticky broadcast for low storage. A non-null
            // result means the device is reporting low storage.
            if (mActivity!!.registerReceiver(null,
                            lowStorageFilter
                    ) != null
            ) {
                Toast.makeText(context, AppResources.StringRes.low_storage_error, Toast.LENGTH_LONG).show()
                Timber.d(getString(AppResources.StringRes.low_storage_error))
            }
        }

        // Built on the same detector, so preview frames feed the processor set above; 15 fps and
        // autofocus are requested.
        mCameraSource = CameraSource.Builder(context, barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(true)
                .build()
    }

    private fun setupGraphicOverlayListener() {
        // Listener to start barcode processing on the boarding pass
        if (mGraphicOverlay != null) {
            // Each time the listener is armed it handles at most one barcode, because it removes
            // itself before passing the barcode on.
            mGraphicOverlay!!.setGraphicOverlayListener(object : GraphicOverlay.GraphicOverlayListener<BarcodeGraphic> {

                override fun onFirstGraphic(firstGraphic: BarcodeGraphic) {
                    val barcode = firstGraphic.barcode
                    if (barcode != null) {
                        if (mGraphicOverlay != null) {
                            // The typed null selects the nullable listener parameter and clears
                            // the current listener.
                            val listener: GraphicOverlay.GraphicOverlayListener<BarcodeGraphic>? = null
                            mGraphicOverlay!!.setGraphicOverlayListener(listener)
                        }
                        // requireActivity throws if the fragment is detached. Vibrating and
                        // notifying the presenter are posted to the UI thread.
                        val activity = requireActivity()

                        activity.runOnUiThread {
                            // Alert user
                            vibrateOnDetect()

                            // Pass data to presenter
                            mPresenter.showBarcode(barcode)
                        }
                    } else {
                        // A graphic without a barcode is only logged. The listener stays armed, so
                        // a later graphic can still be handled.
                        Timber.d( "barcode data is null")
                    }
                }

            })
        } else {
            Timber.d( "barcode overlay is null")
        }
    }

    private fun requestCameraPermissionIfNeeded() {
        Timber.d("Camera permission is not granted. Requesting permission")

        val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

        // If the presenter reports the scanner as disabled, the rationale is always shown first.
        // Otherwise the system request goes out directly unless the system asks for a rationale.
        if (!mPresenter.isScannerEnabled()) {
            showPermissionRationale(permissions)
        } else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(permissions, CAMERA_PERMISSION_REQUEST_CODE)
            } else {
                showPermissionRationale(permissions)
            }
        }
    }

    private fun showPermissionRationale(permissions: Array<String>) {
        // The dialog cannot be cancelled. Allow sends the permission request, and decline leads to
        // the close dialog, so the user must pick one.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), AppResources.Style.PopupOverlay)
                .setTitle(getString(AppResources.StringRes.InstallMessage))
                .setMessage(AppResources.StringRes.camera_permission_rationale_message)
                .setPositiveButton(AppResources.StringRes.camera_permission_allow) { dialog, id ->
                    requestPermissions(permissions, CAMERA_PERMISSION_REQUEST_CODE)
                }
                .setNegativeButton(AppResources.StringRes.camera_permission_decline,
                        ::onRationaleCancelClick)

        builder.setCancelable(false).show()
    }

    private fun onRationaleCancelClick(dialog: DialogInterface, id: Int) {
        showCloseDialog()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        Timber.d("onRequestPermissionsResult")
        // Results carrying a different request code are handed to super unchanged.
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) {
            Timber.d("Got unexpected permission result: %d", requestCode)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        // A grant only builds the camera source here. The preview starts in onResume, which runs
        // again once the permission dialog closes.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Timber.d("Camera permission granted - initialize the camera source")
            createCameraSource()
            return
        }
        Timber.d(
                "Permission not granted: results len = " + grantResults.size +
                        " Result code = " + if (grantResults.size > 0) grantResults[0] else "(empty)"
        )
        // With the scanner enabled, a denial with no rationale pending is treated as permanent and
        // points to Settings, while a plain denial closes. With the scanner disabled, loading is
        // enabled and the close dialog shown.
        if (mPresenter.isScannerEnabled()) {
            //If permission was denied but user declined permanently re-directed to Settings
            //by showing a disabled message. So here if permission denied
            // and asked not to ask again display a disabled message.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Timber.d("Permission Completely Denied and asked not to request again")
                showPermanentlyDeniedDialog()
            } else {
                Timber.d("Permission not granted: but can re-ask")
                showCloseDialog()
            }
        } else {
            mPresenter.setLoadingEnabled(true)
            showCloseDialog()
        }
    }

    private fun showPermanentlyDeniedDialog() {
        val act = mActivity
        if (act != null) {
            // Nothing is shown once detached. Open settings leaves the app, and decline falls
            // through to the close dialog.
            val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity!!,
                    AppResources.Style.PopupOverlay)
                    .setTitle(getString(AppResources.StringRes.ScannerDisabled))
                    .setMessage(AppResources.StringRes.scanner_disabled_message)
                    .setPositiveButton(
                            AppResources.StringRes.open_settings,
                            ::openAppSettings
                    )
                    .setNegativeButton(
                            AppResources.StringRes.camera_permission_decline,
                            ::onSettingsDialogRetryClick
                    )
            builder.show()
        }
    }

    private fun openAppSettings(dialog: DialogInterface, id: Int) {
        val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI opens this app's own details page in system settings; the host activity
        // then finishes.
        myAppSettings.data = Uri.fromParts("package", mActivity!!.packageName, null)
        mActivity!!.startActivity(myAppSettings)
        mActivity!!.finish()
    }

    private fun onSettingsDialogRetryClick(dialog: DialogInterface, id: Int) {
        showCloseDialog()
    }

    private fun showCloseDialog() {
        val act = mActivity
        if (act != null) {
            // Not cancellable and with only OK, so every path through this dialog finishes the
            // activity. It is skipped when detached.
            AlertDialog.Builder(mActivity!!,
                    AppResources.Style.PopupOverlay)
                    .setTitle(getString(AppResources.StringRes.camera_permission_required_title))
                    .setMessage(AppResources.StringRes.camera_permission_required_message)
                    .setPositiveButton(android.R.string.ok, ::finishActivity)
                    .setCancelable(false)
                    .show()
        }
    }

    private fun finishActivity(dialog: DialogInterface, id: Int) {
        mActivity!!.finish()
    }

    override fun onRetry() {
        // Positive opens the settings screen and leaves the activity running; negative finishes
        // it. Any other button does nothing.
        NotificationSettingDialogFragment.showWithListener(childFragmentManager, ::onSettingsDialogClick)
    }

    private fun onSettingsDialogClick(dialog: DialogInterface, id: Int) {
        when (id) {
            DialogInterface.BUTTON_POSITIVE -> startActivity(SettingIntent(requireContext()))
            DialogInterface.BUTTON_NEGATIVE -> requireActivity().finish()
        }
    }

    // Helper implementation of dialog prompts

    override fun showDialog(
            title: String?,
            message: String?
    ) {
        // Same button wiring as showMessage but with a plain string title. Retry re-arms the
        // listener, and cancel or dismiss finishes the activity.
        val builder = AlertDialog.Builder(requireContext(), AppResources.Style.PopupOverlay)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, ::onDeniedDialogClick)
                .setPositiveButton(AppResources.StringRes.retry, ::onDeniedDialogClick)
                .setOnCancelListener(::onDeniedDialogCancel)
        val dialog = builder.create()
        dialog.show()
    }

    private fun onDeniedDialogClick(dialog: DialogInterface, id: Int) {
        // Re-arms detection on retry. Cancel finishes the activity only when it is still attached.
        if (id == DialogInterface.BUTTON_POSITIVE) {
            setupGraphicOverlayListener()
        } else if (mActivity != null) {
            mActivity!!.finish()
        }
    }

    private fun onDeniedDialogCancel(dialog: DialogInterface) {
        if (mActivity != null) {
            mActivity!!.finish()
        }
    }

    // Helper implementation of barcode prompts

    private fun vibrateOnDetect() {
        // The cast assumes the system returns a Vibrator; a null service would fail here.
        val vibratorService = requireActivity().getSystemService(Context.VIBRATOR_SERVICE)
        val vibrator = vibratorService as Vibrator
        vibrator.vibrate(VIBRATE_DURATION_MS.toLong())
    }

    override fun showLoading(@StringRes stringRes: Int) {
        // Shows the panel and sets its label. Both steps are skipped quietly if the views were
        // never looked up.
        if (mLoadingPanel != null) {
            mLoadingPanel!!.visibility = View.VISIBLE
        }
        if (mLoadingLabel != null) {
            mLoadingLabel!!.setText(stringRes)
        }
    }

    override fun hideLoading() {
        // Only the panel is hidden; the label keeps its last text for the next showLoading.
        if (mLoadingPanel != null) {
            mLoadingPanel!!.visibility = View.GONE
        }
    }


    override fun showFlightInfo(flightInfo: FlightInfo?) {
        // A status update is queued only when both the activity and the flight are present, with
        // both flags passed as false.
        if (activity != null && flightInfo != null)
        {
            val serviceUpdateFlightPopUpStatus = ServiceUpdateFlightPopUpStatus()
            serviceUpdateFlightPopUpStatus.enqueueStatusUpdate(
                    requireActivity().applicationContext, flightInfo, false, false)
        }

        val act = mActivity
        if (act != null) {
            // The result is built from the activity's own intent. Even a null flight is returned
            // as RESULT_OK along with the pop-up flag, and the scanner closes.
            val intent = BoardingPassScannerIntent(act.intent)
            intent.flightInfo = flightInfo
            intent.showPopUp = mShowPopUp

            act.setResult(Activity.RESULT_OK, intent)
            act.finish()
        }
    }
}
