/*
 * Base fragment for one tab of today's flight list; subclasses supply the direction flag and the
 * view model class. Once the view exists, it builds a paging adapter and gets the view model
 * scoped to this fragment. It then feeds the model's LiveData streams into the adapter and starts
 * the first load. A row tap opens flight details. An add tap marks the row and asks the model to
 * add the flight, and the result comes back through addedFlight.
 */
package com.alterio.heathrow.flight.today

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.adapter.FlightPagingAdapter
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.data.FirebaseFlightType
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.intent.data.FlightType
import com.alterio.heathrow.json.TodaysFlightOperation
import com.alterio.heathrow.view.FlightViewHolder

/**
 * One tab of today's flights (arrivals or departures): the paged list of the airport's flights for
 * the terminal and time the root fragment's filters hold; a flight can be opened or added.
 */
abstract class TodayFlightTabFragment : Fragment(), TodayRetryCallback, FlightViewHolder.FlightClickListener {

    protected abstract val arrivals: Boolean
    protected abstract val viewModelClass: Class<out BaseFlightsViewModel>

    /**
     * Set by the parent fragment; if it was never set, the no-internet report below is dropped.
     */
    private var rootFragment: TodayFlightFragment? = null
    private var viewModel: BaseFlightsViewModel? = null
    lateinit var adapter: FlightPagingAdapter
        private set

    fun setRootFragment(rootFragment: TodayFlightFragment) {
        this.rootFragment = rootFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_today_flights, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is rebuilt each time the view is created. Reading it before the first
        // onViewCreated throws, because it is lateinit.
        adapter = FlightPagingAdapter(arrivals, this).apply { setItemListener(this@TodayFlightTabFragment) }
        view.findViewById<RecyclerView>(R.id.today_flights_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TodayFlightTabFragment.adapter
        }
        // The owner is this fragment, so the model and its loaded data outlive a view recreation
        // but not the fragment.
        val model = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(viewModelClass)
        viewModel = model
        model.flightList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        model.flightViewItems.observe(viewLifecycleOwner) { adapter.setViewItems(it) }
        // A LOAD_EARLIER operation reports its network state in the top row; any other operation
        // reports in the bottom row.
        model.getFlightOperationState().observe(viewLifecycleOwner) { operation ->
            if (operation.operationStatus == TodaysFlightOperation.Operation.LOAD_EARLIER) adapter.setTopState(operation.networkState)
            else adapter.setBottomState(operation.networkState)
        }
        model.addedFlight.observe(viewLifecycleOwner) { item ->
            when (item.type) {
                FlightListItem.ItemType.TYPE_FIRST -> adapter.updateFlightInfo(item.flightInfo!!, true)
                FlightListItem.ItemType.TYPE_SECOND -> if (item.index == -1) rootFragment?.onNoInternetError()
            }
            if (item.type != FlightListItem.ItemType.TYPE_DEFAULT) adapter.clearSelectedFlight()
        }
        model.loadAllFlights()
    }

    /** Loads the list again from its first page, with the filters as they are now. */
    override fun retry() {
        viewModel?.invalidateDataSource()
    }

    override fun onClick(flightInfo: FlightInfo) {
        startActivity(FlightDetailsIntent(requireContext(), flightInfo, null, FlightOperation.NONE, false, false,
            FlightType.NORMAL, false, FirebaseFlightType.SEARCH_FLIGHT))
    }

    override fun onAddFlightClick(flightInfo: FlightInfo) {
        adapter.selectFlight(flightInfo, 1)
        viewModel?.addFlight(flightInfo)
    }
}
