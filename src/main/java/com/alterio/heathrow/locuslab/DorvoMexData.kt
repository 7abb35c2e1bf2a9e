package com.alterio.heathrow.locuslab

import android.content.Context
import com.alterio.heathrow.R
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLOnGetSearchResultsCallback
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/**
 * The airport map's POIs (the venue Locus_Venue_Name names) through the map SDK's POI search. Each
 * lookup runs when subscribed, on the subscriber's scheduler; a terminal code ("5") keeps the POIs
 * of that terminal's building ("t5").
 */
class DorvoMexData private constructor(private val venueID: String) {

    private val database = LLPOIDatabase()

    /** The POIs matching any of the terms, best match first. */
    fun search(terminal: String?, vararg terms: String): Single<List<LLPOI>> = Single.create { emitter ->
        database.getSearchResults(venueID, terms.map { listOf(it) }, null, null, null, Locale.getDefault(),
            object : LLOnGetSearchResultsCallback {
                override fun successCallback(searchResults: List<LLPOI>) {
                    emitter.onSuccess(searchResults.filter { terminal.isNullOrEmpty() || it.level.buildingID.contains("t$terminal", true) })
                }

                override fun failureCallback(throwable: Throwable) {
                    emitter.tryOnError(throwable)
                }
            })
    }

    private fun pois(terminal: String?, vararg terms: String): Single<List<DorvoMexPOI>> =
        search(terminal, *terms).map { list -> list.map { DorvoMexPOI(it.id, it.name) } }

    fun getCheckInZones(terminal: String) = pois(terminal, "check-in")

    fun getMeetingPoints(terminal: String) = pois(terminal, "meeting point")

    fun getLoungeAndSeatingAreas(terminal: String) = pois(terminal, "lounge", "seating")

    /** The gate named "Gate <gate>" in the terminal. */
    fun findGateForTerminal(gate: String, terminal: String) = named(terminal, "gate", gate)

    /** The baggage belt named "Belt <belt>" in the terminal. */
    fun findBaggageBelt(belt: String?, terminal: String?) = named(terminal, "belt", belt)

    private fun named(terminal: String?, kind: String, label: String?): Maybe<DorvoMexPOI> =
        pois(terminal, kind).flattenAsObservable { it }.filter { it.name.equals("$kind $label", true) }.firstElement()

    companion object {
        private var instance: DorvoMexData? = null

        /** One per process; without a context the map SDK's application context names the venue. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): DorvoMexData = instance ?: DorvoMexData(
            (context ?: LLConfiguration.singleton.requireApplicationContext()).getString(R.string.Locus_Venue_Name)
        ).also { instance = it }
    }
}
