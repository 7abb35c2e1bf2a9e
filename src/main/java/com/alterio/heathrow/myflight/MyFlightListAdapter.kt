/*
 * Shows a list of Flight entries in a RecyclerView and switches each row between normal and
 * ambient rendering. Rows are inflated in onCreateViewHolder and filled by ViewHolder.bind, and
 * each click hands that row's flight to the OnItemClickListener. The ambient callbacks notify
 * every row with an id payload, and the payload overload of onBindViewHolder turns that id into a
 * call to the holder's ambient methods instead of a full rebind. Each holder remembers its own
 * mode, so a later full bind, such as the one started by updateStatus, keeps the current look.
 */
package com.alterio.heathrow.myflight

import android.graphics.Color
import android.os.Bundle
import android.support.wearable.activity.WearableActivityDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.model.Flight
import com.alterio.heathrow.util.getStatusColor
import com.alterio.heathrow.util.setAntiAlias

class MyFlightListAdapter(private val flightList: ArrayList<Flight>, private val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<MyFlightListAdapter.ViewHolder>(), WearableActivityDelegate.AmbientCallback {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_my_flight_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = flightList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(flightList[position])
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(flightList[position])
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads carry the ambient mode change ids sent from onEnterAmbient / onExitAmbient
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when(payload) {
                    R.id.enter_ambient -> holder.onEnterAmbient()
                    // Leaving ambient needs the flight because ambient mode painted the status
                    // background white, and only the status code can restore its colour.
                    R.id.exit_ambient -> holder.onExitAmbient(flightList[position])
                }

            }
        } else {
            // An empty payload list means a full update, and the base implementation forwards it
            // to the two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Left empty, so the periodic ambient updates do not redraw any row.
     */
    override fun onUpdateAmbient() {
    }

    override fun onExitAmbient() {
        // Tags positions 0 to itemCount - 1 with the payload: with 5 flights, rows 0 to 4 each get
        // exit_ambient.
        notifyItemRangeChanged(0, itemCount, R.id.exit_ambient)
    }

    override fun onEnterAmbient(ambientDetails: Bundle) {
        notifyItemRangeChanged(0, itemCount, R.id.enter_ambient)
    }


    fun updateStatus(flight: Flight) {
        // A flight is matched on both flightId and date, so the same flight number on another date
        // is a separate row.
        val position = flightList.indexOfFirst {
            it.flightId == flight.flightId && it.date == flight.date
        }

        // A flight that is not in the list yields -1 and is ignored, and nothing is added.
        if (position != -1) {
            flightList[position] = flight
            // No payload is given, so the row gets a full bind through bind, which reapplies the
            // holder's current mode.
            notifyItemChanged(position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val root = itemView
        /**
         * Read by bind so that a full rebind during ambient mode does not switch the row back to
         * normal colours.
         */
        private var isInAmbientMode = false
        private val departureAirlineCode: TextView = root.findViewById(R.id.departureAirlineCode)
        private val departureTime: TextView = root.findViewById(R.id.departureTime)
        private val arrivalAirlineCode: TextView = root.findViewById(R.id.arrivalAirlineCode)
        private val arrivalTime: TextView = root.findViewById(R.id.arrivalTime)
        private val flightNumber: TextView = root.findViewById(R.id.flightNumber)
        private val flightDate: TextView = root.findViewById(R.id.flightDate)
        private val status: TextView = root.findViewById(R.id.status)

        fun bind(flightInfo: Flight) {
            departureAirlineCode.text = flightInfo.departureAirport
            departureTime.text = flightInfo.departureTime
            arrivalAirlineCode.text = flightInfo.arrivalAirport
            arrivalTime.text = flightInfo.arrivalTime
            flightNumber.text = flightInfo.flightId
            flightDate.text = flightInfo.date
            status.text = flightInfo.status1
            status.setBackgroundColor(getStatusColor(flightInfo.myFlightStatusCode))

            // bind always sets the normal status colours first, then applies the saved mode on
            // top.
            if (isInAmbientMode) {
                onEnterAmbient()
            } else {
                onExitAmbient(flightInfo)
            }
        }

        fun onExitAmbient(flightInfo: Flight) {
            isInAmbientMode = false
            // These calls without a flag undo the false calls made in onEnterAmbient.
            setAntiAlias(departureAirlineCode.paint)
            setAntiAlias(departureTime.paint)
            setAntiAlias(arrivalAirlineCode.paint)
            setAntiAlias(arrivalTime.paint)
            setAntiAlias(flightNumber.paint)
            setAntiAlias(flightDate.paint)
            setAntiAlias(status.paint)
            status.setTextColor(root.context.getColor(R.color.my_flight_primary))
            status.setBackgroundColor(getStatusColor(flightInfo.myFlightStatusCode))
        }

        fun onEnterAmbient() {
            isInAmbientMode = true
            // Anti-aliasing is turned off on all seven text views, and the status colour is
            // replaced with black text on a white background.
            setAntiAlias(departureAirlineCode.paint, false)
            setAntiAlias(departureTime.paint, false)
            setAntiAlias(arrivalAirlineCode.paint, false)
            setAntiAlias(arrivalTime.paint, false)
            setAntiAlias(flightNumber.paint, false)
            setAntiAlias(flightDate.paint, false)
            setAntiAlias(status.paint, false)
            status.setTextColor(Color.BLACK)
            status.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Gets the flight held at the clicked row's bound position.
     */
    interface OnItemClickListener {
        fun onItemClick(flightInfo: Flight)
    }
}
