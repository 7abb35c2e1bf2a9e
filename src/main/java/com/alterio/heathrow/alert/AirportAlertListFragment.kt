/*
 * Shows the airport alerts held by AirportAlertViewModel and switches the screen between loading,
 * list, error and no-internet states. Each onResume asks the view model for a refresh. The
 * LiveData observers set up in onViewCreated react only while the view is RESUMED: alerts fill the
 * RecyclerView, and an error code picks an error panel. A local broadcast receiver triggers a new
 * load when an alert broadcast arrives; it is registered once a list or the no-alerts message
 * appears and is dropped in onPause. A notification permission prompt appears while notifications
 * are off in HeathrowPreference.
 */
package com.alterio.heathrow.alert

import adapter.AlertListAdapter
import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.home.AirportAlertActivity
import com.alterio.heathrow.intent.AirportAlertBroadcastIntent
import com.alterio.heathrow.intent.SettingIntent
import com.alterio.heathrow.json.AirportAlertResponse
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.NetworkUtils
import databinding.FragmentAirportAlertListBinding
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.ContextHelper
import com.alterio.heathrow.util.extensions.logTag
import timber.log.Timber
import viewmodel.AirportAlertViewModel

class AirportAlertListFragment : BaseAlertFragment(), InlineErrorDialog.DialogListener {

    /**
     * Null whenever no receiver is registered. registerAlertReceiver and onPause rely on this to
     * register at most once and to unregister only what was registered.
     */
    private var alertReceiver: BroadcastReceiver? = null
    /**
     * Created on first use and scoped to this fragment, so the same view model and its LiveData
     * outlive view recreation.
     */
    private val viewModel: AirportAlertViewModel by lazy {
        ViewModelProvider(this).get(AirportAlertViewModel::class.java)
    }

    private lateinit var binding: FragmentAirportAlertListBinding
    private var analytics: AnalyticsLogger? = null

    /**
     * Reads the notification flag each time it runs. When notifications are off it shows the
     * prompt and wires its close icon, message and edit link; otherwise it only hides the prompt.
     */
    private fun updatePermissionPrompt() {
        val preference = HeathrowPreference(activity)
        val value: Boolean = preference.isNotificationEnabled

        if (value) {
            binding.permissionPrompt.visibility = View.GONE
        } else {
            binding.permissionPrompt.visibility = View.VISIBLE
            binding.permissionPrompt.findViewById<ImageView>(R.id.ic_cancel).setOnClickListener { view: View ->
                onPermissionAllowClicked(
                    view
                )
            }
            binding.permissionPrompt.findViewById<TextView>(R.id.informative_message)
                .setOnClickListener { view: View -> openSettingsFromMessage(view) }
            binding.permissionPrompt.findViewById<TextView>(R.id.view_tap_to_edit)
                .setOnClickListener { view: View -> openSettingsFromEdit(view) }
        }
    }

    /**
     * Hides the prompt for the current view only and logs button 1. The preference is not changed,
     * so the next view creation shows the prompt again while notifications stay off.
     */
    private fun onPermissionAllowClicked(view: View) {
        binding.permissionPrompt.visibility = View.GONE
        val params = Bundle().apply {
            putInt("button", 1)
        }
        analytics?.logEventWithParams("insession_flight_notification_permission",params)
    }

    private fun openSettingsFromMessage(view: View) {
        // Opens the settings screen and records a settings page view; openSettingsFromEdit does
        // the same for the edit link.
        startActivity(ContextHelper.getContextOrNull(this)?.let { SettingIntent(it) })
        AdobeAnalyticsGateway.trackPageView("settings")
    }

    private fun openSettingsFromEdit(view: View) {
        startActivity(ContextHelper.getContextOrNull(this)?.let { SettingIntent(it) })
        AdobeAnalyticsGateway.trackPageView("settings")
    }

    /**
     * The null check stops a second registration while one is active. On any alert broadcast the
     * receiver shows the progress bar, hides the list and error text, and requests a refresh,
     * which the alerts observer then draws.
     */
    private fun registerAlertReceiver() {
        if (alertReceiver == null) {
            alertReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.alertList.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    viewModel.refreshAlerts(200)
                }
            }
            // Registered on the application context's LocalBroadcastManager, so onPause must
            // unregister through the same instance.
            val applicationContext = requireActivity().applicationContext
            val manager = LocalBroadcastManager.getInstance(
                applicationContext
            )
            manager.registerReceiver(alertReceiver!!, AirportAlertBroadcastIntent.createIntentFilter())
        }
    }

    /**
     * After a generic error the progress bar view is the retry target, and a tap runs
     * onRetryClicked.
     */
    private fun bindRetryButton() {
        binding.progressBar.setOnClickListener { view: View -> onRetryClicked(view) }
    }

    /**
     * Resets the layout before refreshing so the error text does not stay on screen while the
     * request runs.
     */
    private fun onRetryClicked(view: View) {
        binding.progressBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE

        viewModel.refreshAlerts(200)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAirportAlertListBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeObservers drops every observer tied to the view lifecycle owner, including each
        // extra alerts observer added by observeAlertResults.
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        viewModel.alerts.removeObservers(viewLifecycleOwner)
        viewModel.errorCode.removeObservers(viewLifecycleOwner)
    }

    override fun onDismiss() {

    }

    /**
     * Retry from the inline error dialog; it resets the layout the same way as onRetryClicked.
     */
    override fun onClickRetry(vararg params: Any) {
        binding.progressBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE
        viewModel.refreshAlerts(200)
    }

    /**
     * Unregisters before super.onPause and nulls the field, so the next list or no-alerts result
     * registers a fresh receiver.
     */
    override fun onPause() {
        alertReceiver?.let {
            val applicationContext = requireActivity().applicationContext
            LocalBroadcastManager.getInstance(
                applicationContext
            ).unregisterReceiver(it)
            alertReceiver = null
        }
        super.onPause()
    }

    /**
     * Runs after onViewCreated, so noInternetDialog is already set here. Each return to the screen
     * shows the loading state and requests new alerts.
     */
    override fun onResume() {
        super.onResume()
        noInternetDialog.checkConnection()
        binding.progressBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        viewModel.refreshAlerts(100)
    }

    private lateinit var noInternetDialog: InlineErrorDialog
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        updatePermissionPrompt()

        val noInterText = binding.noInternetText
        val panelView = binding.viewError
        noInternetDialog =
            InlineErrorDialog(noInterText, panelView, requireActivity(), this)

        // Updates that arrive while the view is not RESUMED are ignored, so a list delivered while
        // paused waits for the next refresh. When alertCallback is null no list is built, and the
        // activity's back dispatcher is invoked instead.
        viewModel.alerts.observe(viewLifecycleOwner, Observer { list: ArrayList<AirportAlertResponse?> ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (alertCallback != null) {
                    Timber.tag(logTag(this)).d(list.toString())
                    // A new layout manager and adapter are created on every update, so the
                    // previous list is replaced outright rather than diffed.
                    binding.alertList.layoutManager = LinearLayoutManager(activity)
                    binding.alertList.adapter = AlertListAdapter(list, alertCallback)
                    showAlertList()
                } else {
                    Timber.tag(logTag(this)).w(
                        "Callback Interface is NULL. No option but to call back-press of activity"
                    )
                    val activity  = activity
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        })

        viewModel.errorCode.observe(viewLifecycleOwner,
            Observer { code: Int? ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    Timber.tag(logTag(this)).d(code.toString())
                    // 1: no alerts to show; 2: check connectivity before loading again
                    if (code == null || code != 1) {
                        if (code == null || code != 2) {
                            showError(R.string.please_try_again, R.drawable.ic_no_alerts)
                            bindRetryButton()
                        } else if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                            HeathrowApplication.dismissDialog(noInternetDialog)
                            HeathrowPreference(requireContext()).isOverlayVisible = true
                            noInternetDialog.show(
                                InlineErrorDialog.DialogType.NO_INTERNET_DIALOG,
                                "BackPressWithDismiss"
                            )
                            // showAlertList also registers the receiver, so a later alert
                            // broadcast still triggers a reload.
                            showAlertList()
                        } else {
                            // Each call registers one more alerts observer for the view lifecycle;
                            // all of them are removed together in onDestroyView.
                            observeAlertResults()
                            viewModel.refreshAlerts(200)
                        }
                    } else {
                        showError(R.string.no_airport_alert, R.drawable.ic_no_alerts)
                        registerAlertReceiver()
                    }
                }
            })
        // Loading state is only logged here; visibility is set by the refresh callers and the
        // other two observers.
        viewModel.isLoading.observe(viewLifecycleOwner,
            Observer { isLoading: Boolean? ->
                val lifecycle = viewLifecycleOwner.lifecycle
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    Timber.tag(logTag(this)).d(isLoading.toString())
                }
            })
    }

    private fun setupToolbar() {
        binding.toolbar.toolbarTitle.setText(R.string.heading_airport_alert)
        binding.toolbar.toolbarBack.setOnClickListener { view: View -> onBackClicked(view) }
    }

    /**
     * Requires the host to be AirportAlertActivity; under any other activity the cast throws
     * ClassCastException.
     */
    private fun onBackClicked(view: View) {
        (requireActivity() as AirportAlertActivity).handleBackPress()
    }

    /**
     * Hides the content layout and shows the message with the drawable above it, leaving the
     * progress bar visible; after a generic error, bindRetryButton makes that view tappable.
     */
    private fun showError(stringId: Int, drawableId: Int) {
        binding.progressBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE

        binding.errorText.setText(stringId)
        binding.errorText.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0)
    }

    private fun observeAlertResults() {
        viewModel.alerts.observe(viewLifecycleOwner, Observer { list: ArrayList<AirportAlertResponse?> ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (alertCallback != null) {
                    Timber.tag(logTag(this)).d(list.toString())
                    binding.alertList.layoutManager = LinearLayoutManager(activity)
                    binding.alertList.adapter = AlertListAdapter(list, alertCallback)
                    showAlertList()
                } else {
                    val activity = activity
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        })
    }

    /**
     * Sets the host activity's result to RESULT_OK whenever a list is shown, then makes sure the
     * alert receiver is registered.
     */
    private fun showAlertList() {
        binding.progressBar.visibility = View.GONE
        binding.alertList.visibility = View.VISIBLE
        requireActivity().setResult(Activity.RESULT_OK)
        registerAlertReceiver()
    }
}
