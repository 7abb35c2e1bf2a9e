/*
 * Lets several views share up to two flights through observable LiveData. It also turns a flight's
 * number or code shares into a display string plus a character-by-character spoken form.
 */
package com.alterio.heathrow.flight.detail.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alterio.heathrow.db.FlightInfo

/**
 * Shared ViewModel to provide flight information to multiple views.
 */
class SharedFlightInfoViewModel : ViewModel() {
    val flightData = MutableLiveData<FlightInfo?>()
    val secondFlightData = MutableLiveData<FlightInfo?>()
    fun formatFlightNumber(flightInfo: FlightInfo): Pair<String, String> {
        val flightId = flightInfo.flightNumber
        val flightIdIntroduction = if (flightId.isNullOrEmpty()) "" else flightId
        // Joins each character with ", ", so "BA12" becomes "B, A, 1, 2". A null or empty id
        // yields a pair of empty strings.
        val flightIdSpoken = if (flightId.isNullOrEmpty()) "" else flightId.toList().joinToString(", ", "", "")
        return Pair(flightIdIntroduction, flightIdSpoken)
    }

    fun formatAltFlightNumber(flightInfo: FlightInfo): Pair<String, String> {
        val flightId = flightInfo.interpretedCodeShares
        val flightIdIntroduction = if (flightId.isNullOrEmpty()) "" else flightId
        // Same formatting as formatFlightNumber, applied to interpretedCodeShares.
        val flightIdSpoken = if (flightId.isNullOrEmpty()) "" else flightId.toList().joinToString(", ", "", "")
        return Pair(flightIdIntroduction, flightIdSpoken)
    }
}
