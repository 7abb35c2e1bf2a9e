/*
 * Drives a bottom-anchored panel that shows one of several prompts by toggling sub-layouts inside
 * a single inflated view. A call to show picks the variant: it pins parentView to the bottom,
 * rebinds every button, makes one sub-layout visible with a matching background, swaps rootView
 * into parentView and slides it in. Each button dismisses first and then, for the permission,
 * settings and Bluetooth variants, reports the choice through DialogListener. Since one rootView
 * lives for the whole instance, text set for one variant stays until another rewrites it, and
 * isShowing follows show and dismiss calls rather than the animations.
 */
package com.alterio.heathrow.fragment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.util.extensions.ViewUtils
import com.alterio.heathrow.util.extensions.makeAccessible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * parentView is the host that receives rootView and whose visibility and animation are driven
 * here; anchorView is shown and hidden along with it; a null listener means button taps only
 * dismiss.
 */
class HeathrowCommonDialog(
    private var anchorView: View?,
    var parentView: LinearLayout,
    var context: Context,
    private var listener: DialogListener?
) {
    /**
     * Set true at the start of show and false in dismiss, before any animation runs;
     * animateBottomDown called directly leaves it unchanged.
     */
    var isShowing = false
    /**
     * Inflated once, with attachToRoot false, so the view is only added to parentView later in
     * show; every sub-layout field below is looked up from this one tree.
     */
    private var rootView =
        LayoutInflater.from(context).inflate(AppResources.Layout.heathrow_common_dialog, parentView, false)

    private var dialogContainer = rootView.findViewById<LinearLayout>(AppResources.Id.dialog_container)
    private var noInternetDialogLayout = rootView.findViewById<ConstraintLayout>(AppResources.Id.no_internet_dialog_layout)
    private var noInternetToastLayout = rootView.findViewById<ConstraintLayout>(AppResources.Id.no_internet_toast_layout)
    private var defaultLayout = rootView.findViewById<ConstraintLayout>(AppResources.Id.default_layout)
    private var backgroundPermissionLayout =
        rootView.findViewById<ConstraintLayout>(AppResources.Id.background_permission_layout)
    private var foregroundPermissionLayout =
        rootView.findViewById<ConstraintLayout>(AppResources.Id.foreground_permission_layout)
    private var confirmForegroundLayout =
        rootView.findViewById<ConstraintLayout>(AppResources.Id.confirm_foreground_layout)
    private var gpsLayout = rootView.findViewById<ConstraintLayout>(AppResources.Id.gps_layout)
    private var bluetoothLayout = rootView.findViewById<ConstraintLayout>(AppResources.Id.bluetooth_layout)
    /**
     * Snapshot of the original title, subtitle and continue-button texts as id-to-text pairs,
     * taken at construction before CONNECTION_TIME_LIMIT can overwrite them in the shared layout.
     */
    private val backgroundPermissionTexts = listOf(
        AppResources.Id.title_text,
        AppResources.Id.subtitle_text,
        AppResources.Id.continue_background_button
    ).map { it to backgroundPermissionLayout.findViewById<TextView>(it).text }

    /**
     * Each value selects one sub-layout in show; CONNECTION_TIME_LIMIT reuses the
     * background-permission layout with its own texts instead of having a layout of its own.
     */
    enum class DialogType {
        ENABLE_GPS_LOCATION,
        CONFIRM_FOREGROUND_LOCATION_PERMISSION,
        FOREGROUND_LOCATION_PERMISSION,
        BACKGROUND_LOCATION_PERMISSION,
        NO_INTERNET_DIALOG,
        NO_INTERNET_TOAST,
        CONNECTION_TIME_LIMIT,
        ENABLE_BLUETOOTH
    }

    /**
     * The toast and no-internet handlers only dismiss; those variants have no DialogListener
     * callback.
     */
    private fun onToastCloseClicked(view: View) {
        dismiss()
    }

    /**
     * dismiss only launches the hide on the main dispatcher, so when tapped on the main thread the
     * listener runs before the panel is hidden; if the listener calls show again, the queued
     * slide-out runs first and the new panel ends visible.
     */
    private fun onContinueBackgroundClicked(view: View) {
        dismiss()
        listener?.onContinueBackGroundPermission()
    }

    private fun onDismissBackgroundClicked(view: View) {
        dismiss()
        listener?.onDismissBackGroundPermission()
    }

    private fun onContinueForegroundClicked(view: View) {
        dismiss()
        listener?.onContinueForeGroundPermission()
    }

    private fun onDismissForegroundClicked(view: View) {
        dismiss()
        listener?.onDismissForeGroundPermission()
    }

    private fun onContinueLocationClicked(view: View) {
        dismiss()
        listener?.onContinueLocationSettings()
    }

    private fun onDismissLocationClicked(view: View) {
        dismiss()
        listener?.onDismissLocationSettings()
    }

    private fun onContinueLocationServiceClicked(view: View) {
        dismiss()
        listener?.onContinueEnableLocationService()
    }

    private fun onNoInternetDialogClicked(view: View) {
        dismiss()
    }

    private fun onDefaultLayoutClicked(view: View) {
        dismiss()
    }

    private fun onDismissLocationServiceClicked(view: View) {
        dismiss()
        listener?.onDismissEnableLocationService()
    }

    private fun onContinueBluetoothClicked(view: View) {
        dismiss()
        listener?.onContinueEnableBluetoothService()
    }

    private fun onDismissBluetoothClicked(view: View) {
        dismiss()
        listener?.onDismissEnableBluetoothService()
    }


    /**
     * Runs in a coroutine on the main dispatcher, so it takes effect after the current main-thread
     * work finishes; anchorView is made visible only when showAnchor is true and otherwise keeps
     * its current visibility.
     */
    private fun animateBottomUp(showAnchorView: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            val animation = AnimationUtils.loadAnimation(
                parentView.context,
                AppResources.Anim.slide_in_bottom
            )
            parentView.startAnimation(animation)
            parentView.visibility = View.VISIBLE
            if (showAnchorView) {
                anchorView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides anchorView and parentView immediately after starting the slide-out, whatever their
     * current state.
     */
    fun animateBottomDown() {
        CoroutineScope(Dispatchers.Main).launch {
            val animation = AnimationUtils.loadAnimation(
                parentView.context,
                AppResources.Anim.slide_out_bottom
            )
            parentView.startAnimation(animation)
            anchorView?.visibility = View.GONE
            parentView.visibility = View.GONE
        }

    }


    /**
     * Variant-specific text changes persist on this instance because rootView is inflated only
     * once; BACKGROUND_LOCATION_PERMISSION restores its original texts. subtitleText is read only for
     * CONNECTION_TIME_LIMIT.
     */
    @SuppressLint("ResourceType")
    fun show(
        type: DialogType,
        subtitleText: String? = null
    ) {
        // Stays true for every variant except the toast and the else branch, which leave
        // anchorView untouched.
        var showAnchor = true
        isShowing = true
        // Replaces any layout params parentView had with full width, content height and bottom
        // gravity, so parentView's parent must accept FrameLayout params for the gravity to apply.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        parentView.layoutParams = layoutParams
        // Rebound on every show; setOnClickListener replaces the previous listener, so repeated
        // calls never stack handlers.
        bindClickListeners()

        // Every branch hides all other sub-layouts, because the reused rootView may still show the
        // previous variant's layout. For example, showing NO_INTERNET_TOAST after
        // ENABLE_GPS_LOCATION must hide gpsLayout.
        when (type) {
            DialogType.NO_INTERNET_DIALOG -> {
                noInternetToastLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                gpsLayout.visibility = View.GONE
                noInternetDialogLayout.visibility = View.VISIBLE
                bluetoothLayout.visibility = View.GONE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.dialog_background)
            }
            DialogType.NO_INTERNET_TOAST -> {
                noInternetDialogLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                gpsLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.VISIBLE
                bluetoothLayout.visibility = View.GONE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.toast_background)
                showAnchor = false
            }
            DialogType.FOREGROUND_LOCATION_PERMISSION -> {
                noInternetDialogLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                gpsLayout.visibility = View.GONE
                bluetoothLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.VISIBLE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.dialog_background)
            }
            DialogType.BACKGROUND_LOCATION_PERMISSION -> {
                noInternetDialogLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                gpsLayout.visibility = View.GONE
                bluetoothLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.VISIBLE
                // Writes the snapshot back, undoing any title, subtitle or button text left by an
                // earlier CONNECTION_TIME_LIMIT show.
                backgroundPermissionTexts.forEach { (id, text) ->
                    backgroundPermissionLayout.findViewById<TextView>(id).text = text
                }
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.dialog_background)
            }
            // Its buttons keep the background-permission bindings, so tapping them calls
            // onContinueBackGroundPermission or onDismissBackGroundPermission on the listener.
            DialogType.CONNECTION_TIME_LIMIT -> {
                noInternetDialogLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                gpsLayout.visibility = View.GONE
                bluetoothLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.VISIBLE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.dialog_background)

                // BACKGROUND_LOCATION_PERMISSION restores these texts when shown later on the
                // same instance.
                val title =
                    backgroundPermissionLayout.findViewById<TextView>(AppResources.Id.title_text)
                title.text = context.getString(AppResources.StringRes.connection_time_limit_title)

                val subTitle =
                    backgroundPermissionLayout.findViewById<TextView>(AppResources.Id.subtitle_text)
                // A null subtitleText shows an empty subtitle.
                subTitle.text = subtitleText

                val primaryButton =
                    backgroundPermissionLayout.findViewById<TextView>(AppResources.Id.continue_background_button)
                primaryButton.text =
                    context.getString(AppResources.StringRes.connection_time_limit_button)

                val secondaryButton = backgroundPermissionLayout.findViewById<View>(AppResources.Id.dismiss_background_button)
                ViewUtils.makeAccessible(secondaryButton)

                val headerTitle = backgroundPermissionLayout.findViewById<View>(AppResources.Id.header_title)
                ViewUtils.makeAccessible(headerTitle)

            }
            DialogType.CONFIRM_FOREGROUND_LOCATION_PERMISSION -> {
                noInternetDialogLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                gpsLayout.visibility = View.GONE
                bluetoothLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.VISIBLE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.dialog_background)
            }
            DialogType.ENABLE_GPS_LOCATION -> {
                noInternetDialogLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                bluetoothLayout.visibility = View.GONE
                gpsLayout.visibility = View.VISIBLE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.dialog_background)

            }
            DialogType.ENABLE_BLUETOOTH -> {
                noInternetDialogLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.GONE
                defaultLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                bluetoothLayout.visibility = View.VISIBLE
                gpsLayout.visibility = View.GONE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.dialog_background)

            }
            else -> {
                noInternetDialogLayout.visibility = View.GONE
                noInternetToastLayout.visibility = View.GONE
                backgroundPermissionLayout.visibility = View.GONE
                foregroundPermissionLayout.visibility = View.GONE
                confirmForegroundLayout.visibility = View.GONE
                gpsLayout.visibility = View.GONE
                bluetoothLayout.visibility = View.GONE
                defaultLayout.visibility = View.VISIBLE
                dialogContainer.background =
                    ContextCompat.getDrawable(context, AppResources.DrawableIds.toast_background)
                showAnchor = false
            }
        }

        // Clears whatever parentView holds, including this rootView from an earlier show, before
        // adding it. ViewGroup.addView throws for a view that already has a parent, so a second
        // show without the removal would fail.
        if (parentView.childCount == 0)
            parentView.addView(rootView)
        else {
            parentView.removeAllViews()
            parentView.addView(rootView)
        }

        // Set visible synchronously; the slide-in animation and anchor visibility follow later in
        // the launched coroutine.
        parentView.visibility = View.VISIBLE
        animateBottomUp(showAnchor)

        // Asks accessibility services to move focus to the container, so screen readers announce
        // the newly shown panel.
        dialogContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }


    /**
     * Clears isShowing before the slide-out coroutine runs, so a check right after dismiss already
     * sees false.
     */
    fun dismiss() {
        isShowing = false
        animateBottomDown()
    }

    /**
     * Wires each variant's buttons to their private handler; each handler dismisses first and then
     * notifies the listener where a callback exists. It runs inside show, so it also applies to
     * layouts that are hidden.
     */
    fun bindClickListeners() {

        noInternetDialogLayout.findViewById<TextView>(AppResources.Id.no_internet_dialog_button)
            .setOnClickListener { onNoInternetDialogClicked(it) }
        defaultLayout.findViewById<TextView>(AppResources.Id.default_dialog_button)
            .setOnClickListener { onDefaultLayoutClicked(it) }
        noInternetToastLayout.findViewById<AppCompatImageView>(AppResources.Id.toast_close_image)
            .setOnClickListener { onToastCloseClicked(it) }
        backgroundPermissionLayout.findViewById<TextView>(AppResources.Id.continue_background_button)
            .setOnClickListener {
                onContinueBackgroundClicked(
                    it
                )
            }
        backgroundPermissionLayout.findViewById<TextView>(AppResources.Id.dismiss_background_button)
            .setOnClickListener {
                onDismissBackgroundClicked(
                    it
                )
            }
        foregroundPermissionLayout.findViewById<TextView>(AppResources.Id.continue_foreground_button)
            .setOnClickListener {
                onContinueForegroundClicked(
                    it
                )
            }
        foregroundPermissionLayout.findViewById<TextView>(AppResources.Id.dismiss_foreground_button)
            .setOnClickListener {
                onDismissForegroundClicked(
                    it
                )
            }
        confirmForegroundLayout.findViewById<TextView>(AppResources.Id.continue_location_settings_button)
            .setOnClickListener {
                onContinueLocationClicked(
                    it
                )
            }
        confirmForegroundLayout.findViewById<TextView>(AppResources.Id.dismiss_location_settings_button)
            .setOnClickListener {
                onDismissLocationClicked(
                    it
                )
            }
        gpsLayout.findViewById<TextView>(AppResources.Id.continue_location_service_button)
            .setOnClickListener {
                onContinueLocationServiceClicked(
                    it
                )
            }
        gpsLayout.findViewById<TextView>(AppResources.Id.dismiss_location_service_button)
            .setOnClickListener {
                onDismissLocationServiceClicked(
                    it
                )
            }

        bluetoothLayout.findViewById<TextView>(AppResources.Id.continue_bluetooth_button)
            .setOnClickListener {
                onContinueBluetoothClicked(
                    it
                )
            }
        bluetoothLayout.findViewById<TextView>(AppResources.Id.dismiss_bluetooth_button)
            .setOnClickListener {
                onDismissBluetoothClicked(
                    it
                )
            }
    }

    /**
     * Callbacks come in continue and dismiss pairs for the foreground, background,
     * location-settings, location-service and Bluetooth prompts, each fired after the panel starts
     * dismissing.
     */
    interface DialogListener {
        fun onContinueForeGroundPermission()
        fun onDismissForeGroundPermission()
        fun onContinueBackGroundPermission()
        fun onDismissBackGroundPermission()
        fun onContinueLocationSettings()
        fun onDismissLocationSettings()
        fun onContinueEnableLocationService()
        fun onDismissEnableLocationService()
        fun onContinueEnableBluetoothService()
        fun onDismissEnableBluetoothService()
    }
}
