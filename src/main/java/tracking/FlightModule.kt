package tracking

import android.os.Bundle
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.db.FlightInfo

/** Analytics of the flight screens: the flight just added to My Flights. */
object FlightModule {
    @JvmStatic
    fun logFlightAdded(tracker: AnalyticsLogger, flight: FlightInfo, source: String) {
        val params = Bundle()
        params.putString("flight_number", flight.flightNumber)
        params.putString("arrival_flight", if (flight.isArrivalFlight()) "yes" else "no")
        params.putString("source", source)
        tracker.logEventWithParams("flight_added", params)
    }
}
