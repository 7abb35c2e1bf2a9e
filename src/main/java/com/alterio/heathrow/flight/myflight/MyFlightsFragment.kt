/*
 * Fragment for the MY_FLIGHT tab: a list of saved flights with status, layovers, a disclaimer and
 * an alerts-off notice. onCreate builds MyFlightsPresenter with the lifecycle, a FlightRepository
 * and preferences. setup wires the list, the add-flight button and the disclaimer counter, and
 * onResume restarts status updates and the notification check. Presenter results arrive through
 * MyFlightsContracts.View, and row actions arrive through MyFlightsAdapter.Callbacks and go back
 * to the presenter or open flight screens.
 */
package com.alterio.heathrow.flight.myflight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.alterio.heathrow.R
import com.alterio.heathrow.databinding.FragmentMyFlightsBinding
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.HeathrowConstants
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.intent.data.FlightType
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.hide
import com.alterio.heathrow.util.extensions.show

/** The MY_FLIGHT tab: the saved flights with their live status and layovers. */
class MyFlightsFragment : BaseBindingFragment<FragmentMyFlightsBinding>(), MyFlightsContracts.View, MyFlightsAdapter.Callbacks {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyFlightsBinding =
        FragmentMyFlightsBinding::inflate

    /**
     * The adapter is built with the fragment itself as its callbacks, so row actions come back to
     * this class.
     */
    private val adapter = MyFlightsAdapter(this)
    lateinit var presenter: MyFlightsPresenter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the fragment's own lifecycle, not the view lifecycle, so it lives
        // from onCreate to onDestroy.
        presenter = MyFlightsPresenter(this, lifecycle)
        presenter.onAttach(FlightRepository(requireContext()))
        presenter.setPreference(HeathrowPreference(requireContext()))
    }

    override fun setup() {
        binding.myFlightsList.layoutManager = LinearLayoutManager(requireContext())
        binding.myFlightsList.adapter = adapter
        binding.myFlightsAddFlight.setOnClickListener { openFlightSearch() }
        presenter.initiateDisclaimerViewCounter()
    }

    override fun onResume() {
        super.onResume()
        // Status updates are started again on every resume, and the alerts-off check runs each
        // time too.
        presenter.startAutoUpdateFlightStatus()
        presenter.checkNotificationDisableViewStatus()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun openFlightSearch() = startActivity(com.alterio.heathrow.intent.FlightSearchIntent(requireContext()))

    override fun showMyFlights(flights: List<FlightViewItem>) {
        // The order matters. Layovers are moved while adapter.items still holds the old rows, then
        // the rows are swapped, and last of all fresh layovers are requested. That request later
        // comes back through postLayoverTimeExecute.
        presenter.transferLayoverBeforeRefresh(flights)
        adapter.setItems(flights)
        binding.myFlightsEmpty.hide()
        binding.myFlightsList.show()
        presenter.loadConnectingFlightDetail()
    }

    override fun showEmptyView() {
        // The adapter is cleared as well, so getFlightViewItems returns an empty list while the
        // empty view shows.
        adapter.setItems(emptyList())
        binding.myFlightsList.hide()
        binding.myFlightsEmpty.show()
    }

    /**
     * This returns the adapter's live list, not a copy.
     */
    override fun getFlightViewItems(): List<FlightViewItem> = adapter.items

    override fun postLayoverTimeExecute(hasLayovers: Boolean) {
        // When the layover load fails, the rows are left as they were.
        if (hasLayovers) adapter.notifyDataSetChanged()
    }

    override fun toggleDisclaimerView(expand: Boolean, animate: Boolean) {
        if (expand) binding.myFlightsDisclaimer.show() else binding.myFlightsDisclaimer.hide()
    }

    override fun onCheckNotificationCallback(isAlertsDisabled: Boolean) {
        if (isAlertsDisabled) binding.myFlightsAlertsOff.show() else binding.myFlightsAlertsOff.hide()
    }

    override fun showLoading(message: Int) = binding.myFlightsLoading.show()

    override fun hideLoading() = binding.myFlightsLoading.hide()

    override fun showDeleteFlightSuccessMessage() =
        Toast.makeText(requireContext(), R.string.my_flights_deleted, Toast.LENGTH_SHORT).show()

    override fun showError(title: Int, message: Int) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onNoInternetError() = showError(R.string.common_error_title, R.string.my_flights_no_internet)

    /**
     * Both no-internet cases show the same dialog, and the operation and argument are not used.
     */
    override fun onNoInternetError(operation: String, argument: Any) = onNoInternetError()

    override fun myFlightClick(flightInfo: FlightInfo) {
        startActivity(FlightDetailsIntent(requireContext(), flightInfo))
    }

    override fun onPassengerRoleUpdateDone(success: Boolean, role: HeathrowConstants.UserRole, flightInfo: FlightInfo, flightOperation: FlightOperation) {
        // A successful role change reloads the whole list from the presenter.
        if (success) presenter.getMyFlights() else showError(R.string.common_error_title, R.string.please_try_again)
    }

    override fun onFlightClick(info: FlightInfo) = presenter.getMyFlightDetails(info)

    override fun onConnectingFlightClick(info: FlightInfo, isConnectionFlightSelected: Boolean) {
        // The connecting flight opens as a CONNECTION pair with its connected leg. The flag
        // records which leg the user tapped.
        startActivity(FlightDetailsIntent(requireContext(), info, info.connectedFlight, FlightOperation.NONE, false,
            isConnectionFlightSelected, FlightType.CONNECTION))
    }

    override fun onDeleteFlightClick(info: FlightInfo) = presenter.deleteFlight(info)

    /**
     * The list is copied into an ArrayList, because the presenter's method takes only that type.
     */
    override fun onDeleteConnectingFlightClick(flights: List<FlightInfo>) = presenter.deleteConnectingFlight(ArrayList(flights))

    /**
     * Only "ROLE_GREETER" maps to GREETER. Any other string, such as "ROLE_PASSENGER" or an empty
     * one, maps to PASSENGER.
     */
    override fun onUpdatePassengerRole(info: FlightInfo, role: String) = presenter.setSingleFlightPassengerRole(
        if (role == "ROLE_GREETER") HeathrowConstants.UserRole.GREETER else HeathrowConstants.UserRole.PASSENGER,
        info, FlightOperation.NONE)

    /**
     * Each event carries the role string and the flight number under the keys "role" and "flight".
     */
    override fun trackFirebaseActivePassengerEvent(info: FlightInfo, role: String) =
        logEventWithFirebase("my_flight_active_passenger", Bundle().apply { putString("role", role); putString("flight", info.flightNumber) })

    override fun trackChangeViewerTypeEvent(info: FlightInfo, role: String) =
        logEventWithFirebase("my_flight_change_viewer_type", Bundle().apply { putString("role", role); putString("flight", info.flightNumber) })
}
