/*
 * Shows a connecting or returning pair of flights, with a header fragment showing both and, in the
 * door-to-gate flow, journey tiles for the connection. onCreate reads both flights from the
 * arguments and has ConnectionFlightDetailPresenter start loading the connection. setup then adds
 * the header, the optional footer and pull-to-refresh. The presenter calls back through
 * ConnectionContracts.View, and onConnectionSelected replaces both flights and pushes them into
 * the header and footer. The host activity forwards back presses and new intents through
 * handleConnectionBack, onBackPress and handleNewIntent.
 */
package com.alterio.heathrow.flight.detail.connection

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FragmentFlightDetailDtgBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.connection.ConnectionFooterProvider
import com.alterio.heathrow.flight.detail.FlightDetailFragmentDTG
import com.alterio.heathrow.flight.detail.FlightDetailArgs
import com.alterio.heathrow.flight.detail.FlightDetailHeaderFragment
import com.alterio.heathrow.flight.detail.base.BaseFlightDetailFragmentDTG
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.data.FirebaseFlightType
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference

/**
 * A connecting (or returning) pair of flights: both in the header, the connection's journey below.
 */
class ConnectionFlightDetailFragment : BaseFlightDetailFragmentDTG<FragmentFlightDetailDtgBinding>(),
    ConnectionContracts.View, InlineErrorDialog.DialogListener {

    private lateinit var args: FlightDetailArgs
    private lateinit var presenter: ConnectionFlightDetailPresenter
    private lateinit var flight1: FlightInfo
    private lateinit var flight2: FlightInfo
    lateinit var noInternetDialog: InlineErrorDialog
    /** The connection's door-to-gate tiles (door-to-gate flow only). */
    var footerProvider: ConnectionFooterProvider? = null
        private set

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlightDetailDtgBinding =
        FragmentFlightDetailDtgBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = FlightDetailArgs(requireArguments())
        flight1 = args.flightInfo1
        // The arguments must hold a second flight; if flightInfo2 is null, the !! throws here.
        flight2 = args.flightInfo2!!
        presenter = ConnectionFlightDetailPresenter(this)
        // Loading starts in onCreate with the flights as they were passed in. Later replies
        // replace flight1 and flight2 through onConnectionSelected.
        presenter.showConnectionList(FlightRepository(requireContext()), firebaseTracker, flight1, flight2,
            args.isDtgFlow, HeathrowPreference(requireContext()))
    }

    override fun setup() {
        noInternetDialog = InlineErrorDialog(binding.tvNoInternetDialog, binding.viewError, requireContext(), this)
        // After recreation the child fragment manager may already hold the restored header, and
        // this tag check stops a second header being added. commitNow makes the header findable by
        // tag straight away.
        if (childFragmentManager.findFragmentByTag(FlightDetailHeaderFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flight_detail_header_container,
                    FlightDetailHeaderFragment.newInstance(flight1, flight2, true), FlightDetailHeaderFragment.TAG)
                .commitNow()
        }
        // Outside the door-to-gate flow footerProvider stays null, so the footer calls in
        // onConnectionSelected do nothing.
        if (args.isDtgFlow) {
            footerProvider = ConnectionFooterProvider(requireActivity(), lifecycle, childFragmentManager)
                .also { it.initialize(binding.tilesContainer, emptyArray(), null) }
        }
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter is paused before the fragment's own onPause runs, the reverse of the order
        // in onResume.
        presenter.onPause()
        super.onPause()
    }

    override fun showLoading(showLoader: Boolean) {
        binding.swipeRefresh.isRefreshing = showLoader
    }

    override fun refreshData() = presenter.showEmptyConnections()

    override fun addFlightInfoToMonitor(monitoredFlightInfoList: ArrayList<FlightInfo>?) {
        monitoredFlightInfoList?.add(flight1)
        monitoredFlightInfoList?.add(flight2)
    }

    // ConnectionContracts.View (the view's side)

    /**
     * The connection as the backend gives it (FlightRepository.getReturnConnection): the first
     * flight, holding the second as its connected flight; the header shows both.
     */
    override fun onConnectionSelected(connectingFlight: FlightInfo) {
        flight1 = connectingFlight
        // If the reply carries no connected flight, the second flight already shown is kept.
        flight2 = connectingFlight.connectedFlight ?: flight2
        // A header that exists but has no view is skipped, so binding never touches views that are
        // gone.
        val header = (childFragmentManager.findFragmentByTag(FlightDetailHeaderFragment.TAG) as? FlightDetailHeaderFragment)
            ?.takeIf { it.view != null }
        header?.bindFlightInfo(flight1)
        header?.updateConnectingFlight(flight2, true)
        // The footer's journey is worked out from the first flight only, using its terminal and
        // date.
        footerProvider?.updateJourneyState(flight1, true, FlightDetailFragmentDTG.journeyTerminal(flight1),
            FlightDetailFragmentDTG.journeyDate(flight1), false)
    }

    override fun showConnectionInfo(connectingFlight: FlightInfo) = onConnectionSelected(connectingFlight)

    override fun onConnectionClicked(connectingFlight: FlightInfo) = presenter.showConnectionDetail(connectingFlight)

    override fun onConnectionOpened(connectingFlight: FlightInfo) {
        startActivity(FlightDetailsIntent(requireContext(), connectingFlight, isDoorToGate = args.isDtgFlow))
    }

    override fun showSubtitle(flightStatusStringSmall: String, flightColourHex: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = SpannableString(flightStatusStringSmall).apply {
            // Color.parseColor throws on a string it can't parse, so runCatching leaves the
            // subtitle uncoloured in that case. With "#FF0000", the whole text from 0 to length
            // turns red.
            runCatching { Color.parseColor(flightColourHex) }.onSuccess { setSpan(ForegroundColorSpan(it), 0, length, 0) }
        }
    }

    override fun showAlert(titleRes: Int, messageRes: Int) {
        AlertDialog.Builder(requireContext()).setTitle(titleRes).setMessage(messageRes)
            .setPositiveButton(R.string.ok, null).show()
    }

    override fun showError(titleRes: Int, messageRes: Int) {
        Toast.makeText(requireContext(), titleRes, Toast.LENGTH_LONG).show()
    }

    override fun onNoInternetError() {
        noInternetDialog.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG)
        noInternetDialog.bindButtons()
    }

    override fun hideLoading() {
        // Once the fragment has no view, binding can't be used, so a late callback changes
        // nothing.
        if (view != null) showLoading(false)
    }

    override fun onCleared() {
        // Clearing the connections shows the refresh spinner again, with the same guard on a
        // missing view.
        if (view != null) showLoading(true)
    }

    // InlineErrorDialog.DialogListener

    override fun onDismiss() = Unit

    override fun onClickRetry(vararg data: Any) = refreshData()

    // Calls of the host activity

    fun handleConnectionBack(): Boolean {
        // Back is always consumed here, returning true after the no-internet dialog is closed.
        noInternetDialog.dismiss()
        return true
    }

    /**
     * The host's back press is never consumed by this fragment.
     */
    fun onBackPress(): Boolean = false

    fun handleNewIntent(intent: Intent?) {
        // A new intent triggers a refresh only when its first flight has the same flight number as
        // the one shown. An intent for any other flight, or a null intent, is ignored.
        if (intent != null && FlightDetailsIntent(intent).flightInfo1.flightNumber == flight1.flightNumber) refreshData()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            flightInfo: FlightInfo,
            flightInfo2: FlightInfo,
            isFromPush: Boolean,
            isConnectionFlightSelected: Boolean,
            isDtgMode: Boolean,
            firebaseFlightType: FirebaseFlightType,
            isAdded: Boolean
        ) = ConnectionFlightDetailFragment().apply {
            // onCreate reads this bundle back through FlightDetailArgs, so flightInfo2 set here is
            // what it later requires to be non-null.
            arguments = FlightDetailArgs(flightInfo, flightInfo2, isFromPush, isConnectionFlightSelected = isConnectionFlightSelected,
                isDtgFlow = isDtgMode, firebaseFlightType = firebaseFlightType, isFlightAddedType = isAdded).args
        }
    }
}
