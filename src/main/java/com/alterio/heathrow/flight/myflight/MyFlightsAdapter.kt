/*
 * RecyclerView adapter for My Flights. It holds the rows in items, builds a MyFlightViewHolder per
 * row with the fragment's callbacks, and binds each row's flight. setItems replaces the whole list
 * and redraws every row.
 */
package com.alterio.heathrow.flight.myflight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FlightItemBinding
import com.alterio.heathrow.db.FlightInfo

/** The My Flights rows: one saved flight (with its connected leg, if any) each. */
class MyFlightsAdapter(private val callbacks: Callbacks) : RecyclerView.Adapter<MyFlightViewHolder>() {

    /**
     * Row actions sent back to the host. MyFlightsFragment implements them, turning clicks into
     * presenter calls or new screens.
     */
    interface Callbacks {
        fun onFlightClick(info: FlightInfo)
        fun onConnectingFlightClick(info: FlightInfo, isConnectionFlightSelected: Boolean)
        fun onDeleteFlightClick(info: FlightInfo)
        fun onDeleteConnectingFlightClick(flights: List<FlightInfo>)
        fun onUpdatePassengerRole(info: FlightInfo, role: String)
        fun trackFirebaseActivePassengerEvent(info: FlightInfo, role: String)
        fun trackChangeViewerTypeEvent(info: FlightInfo, role: String)
    }

    /**
     * This list is public and is the one the fragment's getFlightViewItems returns, so readers see
     * it as it changes.
     */
    val items = ArrayList<FlightViewItem>()

    fun setItems(flights: List<FlightViewItem>) {
        items.clear()
        items.addAll(flights)
        // Every row is rebound, since no diffing is done between the old and new lists.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyFlightViewHolder(FlightItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), callbacks)

    /**
     * Every row must carry a flightInfo, or the !! throws when that row is bound.
     */
    override fun onBindViewHolder(holder: MyFlightViewHolder, position: Int) = holder.bind(items[position].flightInfo!!)

    override fun getItemCount() = items.size
}
