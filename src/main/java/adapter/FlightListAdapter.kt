package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.myflight.FlightViewItem
import com.alterio.heathrow.view.FlightViewHolder

/** The flights a search found; those already in My Flights show as added. */
class FlightListAdapter(flights: List<FlightInfo>, private var isArrivalFlight: Boolean) :
    RecyclerView.Adapter<FlightViewHolder>() {

    private val flights = ArrayList(flights)
    private var myFlights: List<FlightViewItem> = emptyList()
    private var listener: FlightViewHolder.FlightClickListener? = null

    fun setFlightItemListener(listener: FlightViewHolder.FlightClickListener) {
        this.listener = listener
    }

    fun setFlightList(flights: List<FlightInfo>, isArrivalFlight: Boolean) {
        this.flights.clear()
        this.flights.addAll(flights)
        this.isArrivalFlight = isArrivalFlight
        markMyFlights()
    }

    /** Marks the listed flights that are saved in My Flights (or are a saved flight's connected leg). */
    fun setMyFlights(items: List<FlightViewItem>, isArrivalFlight: Boolean) {
        myFlights = items
        this.isArrivalFlight = isArrivalFlight
        markMyFlights()
    }

    private fun markMyFlights() {
        val saved = myFlights.mapNotNull { it.flightInfo }.flatMap { listOfNotNull(it, it.connectedFlight) }
        flights.forEach { flight -> flight.isMyFlight = saved.any { it.flightNumber == flight.flightNumber && it.scheduledUTCDateTime == flight.scheduledUTCDateTime } }
        notifyDataSetChanged()
    }

    fun updateFlightItem(flight: FlightInfo) {
        val index = flights.indexOf(flight)
        if (index >= 0) {
            flights[index] = flight
            notifyItemChanged(index)
        }
    }

    /** Puts back the add button of a flight whose adding did not go through. */
    fun resetAddingState() {
        flights.forEach { it.addedClickFlag = 0 }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FlightViewHolder.create(parent)

    override fun onBindViewHolder(holder: FlightViewHolder, position: Int) =
        holder.bind(flights[position], isArrivalFlight, listener!!)

    override fun getItemCount() = flights.size
}
