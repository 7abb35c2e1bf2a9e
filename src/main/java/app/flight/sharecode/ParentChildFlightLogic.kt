/*
 * Decides whether an updated flight belongs to the user by comparing it with parent/child flight
 * pairs. Both public entry points flatten each item that has a connected flight into two view
 * items: the connected flight, then the item itself. Items without a connected flight are skipped.
 * markSharedFlights then checks every codeshare of the update against every flattened item. A
 * match needs the same flight number or codeshare string and the same scheduled time: destination
 * time for arrivals, origin time otherwise. The only effect is setting isMyFlight on the update;
 * the input list is never modified.
 */
package app.flight.sharecode

import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.myflight.FlightViewItem

class ParentChildFlightLogic {

    companion object {

        /**
         * The codeshares are split on commas without trimming, so "BA1,AA2" is checked as "BA1"
         * then "AA2", while "BA1, AA2" yields " AA2". A null update or a null codeshare string
         * marks nothing.
         */
        private fun markSharedFlights(updateFlight: FlightInfo?, myFlightItems: MutableList<FlightViewItem>?) {

            val interpretedCodeShares = updateFlight?.interpretedCodeShares?.split(",")
            val isArrivalFlight = updateFlight?.isArrivalFlight()

            interpretedCodeShares?.
                forEach { codeshare  ->
                    markMatchingFlights(updateFlight, myFlightItems, codeshare, isArrivalFlight)
                }
        }

        private fun markMatchingFlights(
            updateFlight: FlightInfo?,
            myFlightItems: MutableList<FlightViewItem>?,
            codeshare : String,
            isArrivalFlight : Boolean?
        ) {

            myFlightItems?.forEach { myFlightItem ->
                val flightCode = myFlightItem.flightInfo?.flightNumber
                val flightCSC = myFlightItem.flightInfo?.interpretedCodeShares
                val destinationTime = myFlightItem.flightInfo?.destScheduledMillis
                val originTime = myFlightItem.flightInfo?.originScheduledMillis

                // Only an explicit true selects destination times. A false or null arrival flag
                // falls back to origin times, and markFlightIfSame applies the same choice to the
                // update.
                if (isArrivalFlight == true) {
                    markFlightIfSame(updateFlight, codeshare, flightCode, destinationTime, isArrivalFlight,flightCSC)
                } else {
                    markFlightIfSame(updateFlight, codeshare, flightCode, originTime, isArrivalFlight,flightCSC)
                }
            }
        }

        // Marks the updated flight as the user's flight when the codeshare matches
        // the item's flight number or codeshares at the same scheduled time.
        private fun markFlightIfSame(
            updateFlight: FlightInfo?,
            codeshare: String,
            flightCode: String?,
            inputTime: Long?,
            isArrivalFlight: Boolean?,
            itemFlightCSC: String?
        ) {
            var time : Long? = null
            if (isArrivalFlight == true) {
                time =  updateFlight?.destScheduledMillis
            } else {
                time =  updateFlight?.originScheduledMillis
            }

            // Kotlin's == treats two null times as equal, so an item and an update that both lack
            // a scheduled time still match on flight code alone.
            if (flightCode != null && flightCode == codeshare && inputTime == time) {
                updateFlight?.isMyFlight = true
            }

            // The item's whole codeshare string is compared with one codeshare. An item holding
            // "BA1" matches codeshare "BA1", but an item holding "BA1,AA2" does not.
            if(itemFlightCSC  != null && (itemFlightCSC == codeshare) && inputTime == time) {
                updateFlight?.isMyFlight = true
            }
        }

        @JvmStatic
        fun addParentChildItems(items: MutableList<FlightViewItem>?, updateFlight: FlightInfo?) {
            var myFlightItems: MutableList<FlightViewItem> = ArrayList()
            items?.forEach { item ->
                if (item.flightInfo?.connectedFlight != null) {
                    myFlightItems.add(FlightViewItem(item?.flightInfo!!.connectedFlight))
                    myFlightItems.add(FlightViewItem(item?.flightInfo))
                }
            }
            // A null list marks nothing. An empty list, or one with no connected flights, reaches
            // markSharedFlights with nothing to compare, so the flag stays unchanged.
            if (items != null) {
                markSharedFlights(updateFlight, myFlightItems)
            }
        }

        /**
         * Does the same work as addParentChildItems but takes non-null arguments, so it always
         * runs the marking step.
         */
        fun applyParentChildUpdate(flightList: MutableList<FlightViewItem>, updateFlight: FlightInfo) {
            var myFlightItems: MutableList<FlightViewItem> = ArrayList()
            flightList.forEach { item ->
                if (item.flightInfo?.connectedFlight != null) {
                    myFlightItems.add(FlightViewItem(item?.flightInfo!!.connectedFlight))
                    myFlightItems.add(FlightViewItem(item.flightInfo))
                }
            }
            markSharedFlights(updateFlight, myFlightItems)
        }
    }
}
