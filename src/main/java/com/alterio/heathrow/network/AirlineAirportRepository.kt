/*
 * Keeps the local suggestion store of airlines, airports and flight content filled from the
 * network. getSuggestions reads the store first and runs syncReferenceData only when it is empty.
 * syncReferenceData waits for all three API responses and then writes each one through
 * SuggestionQuery. The airline and airport requests pass the Last-Modified value saved in
 * HeathrowPreference by the previous sync.
 */
package com.alterio.heathrow.network

import android.content.Context
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.db.SuggestionQuery
import com.alterio.heathrow.json.Airline.Airlines
import com.alterio.heathrow.json.Airport
import com.alterio.heathrow.json.Airport.Airports
import com.alterio.heathrow.json.FlightContentResponseDTO.FlightContentResponse
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class AirlineAirportRepository(context: Context?) : BaseRepository(context) {

    private val preference = HeathrowPreference(context)

    private fun saveAirlines(response: retrofit2.Response<Airlines>) {
        // The header is saved before the body is checked, so it is updated even when the body is
        // null or empty and nothing is written to the database.
        preference.suggestionLastModifiedAirline = response.headers().get("Last-Modified")
        val suggestionQuery = SuggestionQuery(database)
        val airlines = response.body()
        if (airlines?.isNotEmpty() == true) {
            suggestionQuery.saveAirlines(airlines)
        }
    }

    private fun saveAirports(response: retrofit2.Response<Airports>) {
        preference.suggestionLastModifiedAirport = response.headers().get("Last-Modified")
        val suggestionQuery = SuggestionQuery(database)
        val airports = response.body()
        if (airports?.isNotEmpty() == true) {

            // Heathrow itself is added to the stored airports

            val origin = Airport()
            origin.iataCode = "LHR"
            origin.name = "Heathrow Airport"
            // The airport is appended to the received list itself, so 300 fetched airports are
            // stored as 301.
            airports.add(origin)

            suggestionQuery.saveAirports(airports)
        }
    }

    private fun saveFlights(response: FlightContentResponse) {
        val suggestionQuery = SuggestionQuery(database)
        val flightContent = response.flights
        if (flightContent.isNotEmpty()) {
            suggestionQuery.saveFlightContents(flightContent)
        }
    }

    fun getSuggestions(): Observable<List<SuggestionItem>> {
        val suggestionQuery = SuggestionQuery(database)

        // defer runs the query when the stream is subscribed, not when this method is called;
        // after a sync the store is read again, so an empty list can still be emitted if the sync
        // stored nothing.
        return Observable.defer { Observable.just(suggestionQuery.suggestions) }
                .flatMap {
                    if (it.isEmpty())
                        syncReferenceData().flatMap {
                            Observable.just(suggestionQuery.suggestions)
                        }
                    else
                        Observable.just(it)
                }
                .subscribeOn(Schedulers.io())
    }

    fun syncReferenceData(): Observable<OptionalValue<Void>> {
        // zip calls the lambda only after all three requests have emitted; if any of them fails,
        // none of the three results is saved.
        return Observable.zip(
                apiService.getAirlines(preference.suggestionLastModifiedAirline),
                apiService.getAirports(preference.suggestionLastModifiedAirport),
                apiService.getFlightContent()) { airlines, airports, flightContent ->
            saveAirlines(airlines)
            saveAirports(airports)
            saveFlights(flightContent)
            OptionalValue<Void>(null)
        }.subscribeOn(Schedulers.io())
    }
}
