/*
 * Shows one flight's details and drives them through FlightDetailPresenter. onCreate reads the
 * arguments and starts the presenter; setup then builds the dialogs, adds the header fragment
 * once, picks the door-to-gate footer provider when in that flow, sets up the add-flight panel
 * when needed, and asks for the first load. The presenter answers through the
 * FlightDetailContracts.View callbacks, where showFlightItems replaces the current flight and
 * passes it to the header, the footer tiles and the options menu. Add-to-My-Flights events are
 * listened to only between onResume and onPause. The companion gives the terminal and date keys
 * used for matching and for the tiles, and builds new instances.
 */
package com.alterio.heathrow.flight.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ui.binding.FragmentFlightDetailDtgBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.BaseFooterProvider
import com.alterio.heathrow.doortogate.HeathrowConstants
import com.alterio.heathrow.doortogate.arrival.ArrivalFooterProvider
import com.alterio.heathrow.doortogate.connection.ConnectionFooterProvider
import com.alterio.heathrow.doortogate.departure.DepartureFooterProvider
import com.alterio.heathrow.doortogate.greet.GreetFooterProvider
import com.alterio.heathrow.flight.detail.service.UserJourneyCallback
import com.alterio.heathrow.flight.detail.base.BaseFlightDetailFragmentDTG
import com.alterio.heathrow.flight.myflight.FlightViewItem
import com.alterio.heathrow.fragment.dialog.HeathrowCommonDialog
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.FlightSearchIntent
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.intent.data.FirebaseFlightType
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.intent.data.FlightType
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightInfoStore
import com.alterio.heathrow.util.FlightStatusColor
import events.AddToMyFlightEvent
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * One flight's details: the header, the door-to-gate journey tiles, and the panel that adds the
 * flight (or a connecting/returning one) to My Flights; share, monitor and delete from the menu.
 */
class FlightDetailFragmentDTG : BaseFlightDetailFragmentDTG<FragmentFlightDetailDtgBinding>(),
    FlightDetailContracts.View, InlineErrorDialog.DialogListener {

    /**
     * Parsed from the fragment arguments in onCreate; newInstance packs them.
     */
    private lateinit var args: FlightDetailArgs
    private lateinit var presenter: FlightDetailPresenter
    private lateinit var preference: HeathrowPreference
    /**
     * The flight shown now: set from the arguments, replaced by each showFlightItems, and read by
     * the menu checks, delete, search and handleNewIntent.
     */
    private lateinit var flightInfo: FlightInfo
    /**
     * Starts from the arguments; initPreferences may change it later.
     */
    private var flightOperation = FlightOperation.NONE
    lateinit var heathrowCommonDialog: HeathrowCommonDialog
    lateinit var noInternetDialog: InlineErrorDialog
    /**
     * Kept so onPause can dispose the subscription made in each onResume.
     */
    private var addToMyFlightEvents: Disposable? = null
    /** The door-to-gate tiles (door-to-gate flow only), chosen by the flight's kind. */
    var footerProvider: BaseFooterProvider? = null
        /**
         * Only setup assigns it; it stays null outside the door-to-gate flow.
         */
        private set

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlightDetailDtgBinding =
        FragmentFlightDetailDtgBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments, so instances should come
        // from newInstance.
        args = FlightDetailArgs(requireArguments())
        flightInfo = args.flightInfo1
        flightOperation = args.flightOperation
        preference = HeathrowPreference(requireContext())
        presenter = FlightDetailPresenter(this, lifecycle)
        // Created here so later callbacks, setup included, can use it; it receives both flights,
        // the operation and the push and door-to-gate flags.
        presenter.showFlightDetail(
            FlightRepository(requireContext()), firebaseTracker, preference, flightInfo,
            args.flightInfo2, flightOperation, args.isFromPush, args.isDtgFlow
        )
    }

    override fun setup() {
        // Both dialogs share the tvNoInternetDialog view; the common one uses viewCommonDialog and
        // no listener, the no-internet one uses viewError and this fragment as the listener for
        // retries.
        heathrowCommonDialog = HeathrowCommonDialog(binding.tvNoInternetDialog, binding.viewCommonDialog, requireContext(), null)
        noInternetDialog = InlineErrorDialog(binding.tvNoInternetDialog, binding.viewError, requireContext(), this)
        // The header is added only when no fragment with its tag exists, so a restored header is
        // reused instead of stacked; commitNow makes it findable by tag straight away.
        if (childFragmentManager.findFragmentByTag(FlightDetailHeaderFragment.TAG) == null) {
            // Connection mode needs a second flight with no add operation pending; e.g. a second
            // flight with FLIGHT_CONNECTING shows the header without connection mode.
            val connection = args.flightInfo2 != null && flightOperation == FlightOperation.NONE
            childFragmentManager.beginTransaction()
                .replace(R.id.flight_detail_header_container,
                    FlightDetailHeaderFragment.newInstance(flightInfo, args.flightInfo2, connection), FlightDetailHeaderFragment.TAG)
                .commitNow()
        }
        if (args.isDtgFlow) {
            // The second flight counts as connected only when the operation is NONE, so a flight
            // being added as a connection gets arrival or departure tiles. Only the greet provider
            // is given the waiting-tile keys; the others get an empty array, and no weather card
            // is passed.
            footerProvider = footerProviderFor(flightInfo, args.flightInfo2.takeIf { flightOperation == FlightOperation.NONE })
                .also { it.initialize(binding.tilesContainer, if (it is GreetFooterProvider) HeathrowConstants.getWaitingTileKeys() else emptyArray(), null) }
        }
        // Pull-to-refresh reloads through the presenter with the flag set to true.
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        // The add panel is set up when an operation is in progress or the flight is not yet saved.
        if (flightOperation != FlightOperation.NONE || !flightInfo.isMyFlight) {
            presenter.setupAddFlightHelper(binding.tvOverlay, binding.viewAddFlight, lifecycle, activity, args)
        }
        // The spinner starts before the first load; outside the door-to-gate flow showFlightItems
        // hides it, and errors hide it in both flows.
        showLoading()
        presenter.loadFlightDetail()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // "Add to My Flights" (the add panel's, posted by FlightDetailPresenter.startNormalFlight)
        // adds the flight shown, or connects it for a connecting/returning flight.
        addToMyFlightEvents = FlightInfoStore.getInstance().register()
            .filter { it is AddToMyFlightEvent }
            .subscribe { presenter.addFlight("Flight Details") }
    }

    override fun onPause() {
        // Disposed before super so no add event is handled while paused and the next onResume does
        // not subscribe twice.
        addToMyFlightEvents?.dispose()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showLoading(showLoader: Boolean) {
        // The swipe-refresh indicator doubles as the loading spinner.
        binding.swipeRefresh.isRefreshing = showLoader
    }

    /**
     * Refresh and flight updates reload with true; initPreferences and onLoadRequested pass false.
     */
    override fun refreshData() = presenter.reloadFlightDetail(true)

    override fun addFlightInfoToMonitor(monitoredFlightInfoList: ArrayList<FlightInfo>?) {
        // A null list is ignored.
        monitoredFlightInfoList?.let { presenter.addMonitoredFlights(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.flight_detail_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Monitoring, deleting and adding a connection only apply to a saved flight.
        for (id in intArrayOf(R.id.action_monitor_flight, R.id.action_delete_flight,
            R.id.action_add_connecting_flight, R.id.action_add_returning_flight)) {
            // findItem may return null for an absent item; invalidateOptionsMenu after each load
            // reruns this, so visibility follows isMyFlight.
            menu.findItem(id)?.isVisible = flightInfo.isMyFlight
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; unknown ones go to the base class.
        when (item.itemId) {
            R.id.action_share_flight -> presenter.shareFlightDetail()
            R.id.action_monitor_flight -> presenter.updateFlightInfo(flightInfo, true, activity)
            // Deleting goes through the confirmation dialog of onFlightRemoved.
            R.id.action_delete_flight -> onFlightRemoved(flightInfo)
            R.id.action_add_connecting_flight -> searchFlightFor(FlightOperation.FLIGHT_CONNECTING)
            R.id.action_add_returning_flight -> searchFlightFor(FlightOperation.FLIGHT_RETURNING)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The search screen finds the other flight and opens its details with this flight and the operation. */
    private fun searchFlightFor(operation: FlightOperation) {
        startActivity(FlightSearchIntent(requireContext(), flightInfo, operation))
    }

    /**
     * Checks run in order, so a second flight wins over everything; an arriving flight whose
     * passenger role is the greeter key gets the greet tiles, other arrivals get the arrival
     * tiles, and all other flights get departure tiles, e.g. a greeter's departing flight.
     */
    private fun footerProviderFor(flight: FlightInfo, connected: FlightInfo?): BaseFooterProvider = when {
        connected != null -> ConnectionFooterProvider(requireActivity(), lifecycle, childFragmentManager)
        flight.isArrivalFlight() && flight.passengerRole == HeathrowConstants.ROLE_GREETER_KEY ->
            GreetFooterProvider(requireActivity(), lifecycle, childFragmentManager, UserJourneyCallback { Timber.d("greet journey loaded") })
        flight.isArrivalFlight() -> ArrivalFooterProvider(requireActivity(), lifecycle, childFragmentManager)
        else -> DepartureFooterProvider(requireActivity(), lifecycle, childFragmentManager)
    }

    // FlightDetailContracts.View

    override fun showFlightItems(flightViewItems: List<FlightViewItem>, flight: FlightInfo) {
        // A flight found among the saved ones keeps its saved state (My Flights, connection).
        val saved = flightViewItems.mapNotNull { it.flightInfo }.firstOrNull {
            // A match needs the same flight number and the same UTC scheduled date string, so the
            // same flight number on the next day is not taken as saved.
            it.flightNumber == flight.flightNumber && journeyDate(it) == journeyDate(flight)
        }
        if (saved != null) {
            flight.isMyFlight = true
            // The saved flight's date millis replace the searched one's, so the shown flight
            // carries the stored value.
            flight.flightDateMillis = saved.flightDateMillis
        }
        flightInfo = flight
        // The header is bound only when it exists and has a view; otherwise this update skips it.
        val header = (childFragmentManager.findFragmentByTag(FlightDetailHeaderFragment.TAG) as? FlightDetailHeaderFragment)
            ?.takeIf { it.view != null }
        header?.bindFlightInfo(flight)
        // A connection's second flight comes fetched with the first (FlightDetailPresenter).
        if (args.flightInfo2 != null && flightOperation == FlightOperation.NONE) {
            flight.connectedFlight?.let { header?.updateConnectingFlight(it, false) }
        }
        // Reaches only a door-to-gate provider; a journey tiles provider stores the terminal and
        // date for its at-airport reload.
        footerProvider?.updateJourneyState(flight, true, journeyTerminal(flight), journeyDate(flight), false)
        // Reruns onPrepareOptionsMenu so the saved-flight items follow the new isMyFlight.
        activity?.invalidateOptionsMenu()
        // In the door-to-gate flow the spinner is left running here.
        if (!args.isDtgFlow) hideLoading()
    }

    override fun hideLoading() {
        // Skipped when the fragment has no view, since the spinner lives in the view.
        if (view != null) showLoading(false)
    }

    override fun onCleared() {
        if (view != null) showLoading(true)
    }

    override fun onRefresh() {
        activity?.invalidateOptionsMenu()
    }

    override fun initPreferences(preferenceHelper: HeathrowPreference, isTablet: Boolean, flightOperation: FlightOperation) {
        // Only FLIGHT_CONNECTING sets the connecting flag, and any other operation clears it; the
        // stored operation feeds later connection checks before the reload.
        this.flightOperation = flightOperation
        preferenceHelper.isFromConnectingFlow = flightOperation == FlightOperation.FLIGHT_CONNECTING
        presenter.reloadFlightDetail(false)
    }

    override fun onLoadRequested() = presenter.reloadFlightDetail(false)

    override fun onFlightUpdated(flight: FlightInfo) = presenter.reloadFlightDetail(true)

    override fun onFlightAdded(flight: FlightInfo) {
        // CLEAR_TOP closes the activities above the target when it is already in the task, and the
        // home screen opens on the My Flights tab.
        startActivity(HomeIntent(requireContext(), HomeTab.MY_FLIGHT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onFlightRemoved(flight: FlightInfo) {
        // The flight is deleted only if the user confirms; closing does nothing.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_flight_confirm)
            .setPositiveButton(R.string.remove_flight_button) { _, _ -> presenter.deleteFlight(flight) }
            .setNegativeButton(R.string.close_button, null)
            .show()
    }

    /** The saved flight (with its connection when one was added) is shown in place of the searched one. */
    override fun onFlightDetailRequested(flight: FlightInfo, flightOperation: FlightOperation, preferenceHelper: HeathrowPreference) {
        flight.isMyFlight = true
        // A connected flight is preferred over a returning one.
        val connected = flight.connectedFlight ?: flight.returningFlight
        // Nothing happens when the host activity does not implement the presenter contract.
        val host = activity as? FlightDetailFragmentContracts.Presenter ?: return
        // The connection view opens only when an operation was pending and a linked flight exists;
        // otherwise the saved flight opens alone as a normal flight.
        if (flightOperation != FlightOperation.NONE && connected != null) {
            host.addFlightDetailFragment(flight, connected, flightOperation, false, true, FlightType.CONNECTION)
        } else {
            host.addFlightDetailFragment(flight, null, FlightOperation.NONE, false, false, FlightType.NORMAL)
        }
    }

    override fun onFlightOpened(flight: FlightInfo) {
        // Null fields, the status included, become empty strings in the share text.
        val status = FlightStatusColor(flight).statusText ?: ""
        val text = getString(R.string.share_flight_text, flight.airlineName ?: "", flight.flightNumber ?: "",
            flight.originIataRef ?: "", flight.destIataRef ?: "", status)
        // The plain-text send intent is wrapped in a chooser titled with share_flight.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text), getString(R.string.share_flight)))
    }

    override fun showSubtitle(status: String?, statusColor: String?) {
        AlertDialog.Builder(requireContext()).setTitle(status).setMessage(statusColor)
            .setPositiveButton(R.string.ok, null).show()
    }

    override fun showAlert(title: Int, message: Int) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.ok, null).show()
    }

    override fun showError(errorResId: Int, error: Int) {
        hideLoading()
        Toast.makeText(requireContext(), errorResId, Toast.LENGTH_LONG).show()
    }

    override fun onRequestFailed(vararg args: Any) {
        // Every failed request shows the same generic error toast.
        showError(R.string.flightDetailError, 0)
    }

    override fun onNoInternetError(vararg args: Any) {
        hideLoading()
        // The same args go to both show and bindButtons.
        noInternetDialog.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG, *args)
        noInternetDialog.bindButtons(*args)
    }

    override fun fadeBackground() {
        // Fades the overlay to transparent over 300 ms.
        binding.tvOverlay.animate().alpha(0f).setDuration(300L).start()
    }

    override fun onBackPressed() {
        activity?.onBackPressed()
    }

    // InlineErrorDialog.DialogListener: retry the action that failed.

    override fun onDismiss() = Unit

    override fun onClickRetry(vararg data: Any) {
        // The first element names the failed action; a delete retry also needs a FlightInfo as the
        // second element, and without one nothing is done. Any other name, or none, reloads the
        // flight.
        when (data.firstOrNull()) {
            "deleteFlight" -> (data.getOrNull(1) as? FlightInfo)?.let { presenter.deleteFlight(it) }
            "addConnectingFlight" -> presenter.startConnectingFlight(activity)
            "addNormalOrReturningFlight" -> presenter.startNormalFlight(activity)
            else -> presenter.reloadFlightDetail(true)
        }
    }

    // Calls of the host activity

    fun dismissCommonDialog() = heathrowCommonDialog.dismiss()

    fun handleNoInternetBack(): Boolean {
        // Always reports the back press as handled.
        noInternetDialog.dismiss()
        return true
    }

    /** Closes the add-flight panel first; otherwise the activity handles the press. */
    fun onBackPress(): Boolean {
        if (binding.viewAddFlight.visibility == android.view.View.VISIBLE) {
            // Closing the panel also refreshes through the presenter.
            presenter.closeAddFlightPanelAndRefresh()
            return true
        }
        return false
    }

    fun handleNewIntent(intent: Intent?) {
        val flight = intent?.let { FlightDetailsIntent(it).flightInfo1 }
        // Reloads only when the new intent carries the same flight number as the flight shown.
        if (flight?.flightNumber == flightInfo.flightNumber) presenter.reloadFlightDetail(true)
    }

    companion object {
        /** The Heathrow terminal of the flight: where it lands, or where it leaves from. */
        @JvmStatic
        fun journeyTerminal(flight: FlightInfo): String =
            (if (flight.isArrivalFlight()) flight.destTerminalCode else flight.originTerminalCode) ?: ""

        /**
         * Used as the day key when matching saved flights and as the date given to the footer
         * provider.
         */
        @JvmStatic
        fun journeyDate(flight: FlightInfo): String = DateTimeUtil.formatIsoDateUtc(flight.scheduledUTCDateTime)

        @JvmStatic
        fun newInstance(
            flightInfo: FlightInfo,
            flightInfo2: FlightInfo?,
            flightOperation: FlightOperation,
            isFromPush: Boolean,
            isDtgMode: Boolean,
            firebaseFlightType: FirebaseFlightType,
            isAdded: Boolean
        ) = FlightDetailFragmentDTG().apply {
            // Packed into the arguments that onCreate reads back with FlightDetailArgs; the fifth
            // value is always false.
            arguments = FlightDetailArgs(flightInfo, flightInfo2, isFromPush, flightOperation, false,
                isDtgMode, firebaseFlightType, isAdded).args
        }
    }
}
