/*
 * Wraps the transport endpoints of the inherited apiService and returns their Observables
 * unchanged, so callers choose schedulers and subscribe.
 */
package com.alterio.heathrow.network

import android.content.Context
import com.alterio.heathrow.json.PrivateTransportResponse
import com.alterio.heathrow.json.TrainTimetable
import com.alterio.heathrow.json.TripPlannerLocation
import io.reactivex.rxjava3.core.Observable

/**
 * Transport requests: car/taxi routes to and from the airport, trip-planner place search and the
 * airport trains' timetables.
 */
class PrivateTransportRequest(context: Context?) : BaseRepository(context) {

    /**
     * An explicit postcode wins over the location's postcode. lat and lon always come from the
     * location and are null when it is null. For example, postcode null and a location with
     * postcode TW6 sends TW6 together with that location's coordinates.
     */
    fun getTransportToHeathrow(location: TripPlannerLocation?, postcode: String?): Observable<PrivateTransportResponse> =
        apiService.getPrivateTransport("to", postcode ?: location?.postcode, location?.lat, location?.lon)

    /**
     * Same rules as getTransportToHeathrow, with the direction "from".
     */
    fun getTransportFromHeathrow(postcode: String?, location: TripPlannerLocation?): Observable<PrivateTransportResponse> =
        apiService.getPrivateTransport("from", postcode ?: location?.postcode, location?.lat, location?.lon)

    fun searchLocations(keyword: String): Observable<TripPlannerLocation.TripPlannerLocationList> =
        apiService.searchTripLocations(keyword)

    fun getTrainTimetable(service: String, terminal: String?, departure: Boolean): Observable<TrainTimetable> =
        apiService.getTrainTimetable(service, terminal, departure)
}
