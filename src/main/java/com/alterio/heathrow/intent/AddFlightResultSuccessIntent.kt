/*
 * Wraps an Intent that carries a FlightInfo, a FlightOperation and a show-pop-up flag as extras.
 * The first constructor writes them, and the copy constructor wraps a received Intent so the typed
 * getters can read them back.
 */
package com.alterio.heathrow.intent

import android.content.Intent
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FlightOperation

class AddFlightResultSuccessIntent : Intent {
    @JvmOverloads
    constructor(
        flightInfo: FlightInfo,
        flightOperation: FlightOperation,
        showPopUp: Boolean = false
    ) : super() {
        putExtra(flightInfoKey, flightInfo)
        putExtra(flightOperationKey, flightOperation)
        // The literal key has the same value as BoardingPassScannerIntent.showPopUpKey, so both
        // classes read and write the same flag.
        putExtra("EXTRA_INFO_SHOW_POPUP", showPopUp)
    }

    constructor(intent: Intent) : super(intent)

    val flightOperation: FlightOperation
        get() = getSerializableExtra(flightOperationKey) as FlightOperation

    /**
     * The !! throws if the extra is absent, so wrap only Intents that hold this key.
     */
    val flightInfo: FlightInfo
        get() = getParcelableExtra<FlightInfo>(flightInfoKey)!!

    val showPopUp: Boolean
        get() = getBooleanExtra("EXTRA_INFO_SHOW_POPUP", false)

    companion object {
        private const val flightInfoKey = "EXTRA_FLIGHT_INFO"
        private const val flightOperationKey = "EXTRA_FLIGHT_OPERATION"
    }
}
