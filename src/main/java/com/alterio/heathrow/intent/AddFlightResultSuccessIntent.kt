package com.alterio.heathrow.intent

import android.content.Intent
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FlightOperation as FlightOperation2

class AddFlightResultSuccessIntent : Intent {
    @JvmOverloads
    constructor(
        flightInfo: FlightInfo,
        flightFlightOperation: FlightOperation2,
        showPop: Boolean = false
    ) : super() {
        putExtra(flightInfoKey, flightInfo)
        putExtra(flightOperationKey, flightFlightOperation)
        // Same key string as BoardingPassScannerIntent.showPopUpKey.
        putExtra("EXTRA_INFO_SHOW_POPUP", showPop)
    }

    constructor(intent: Intent) : super(intent)

    val flightFlightOperation: FlightOperation2
        get() = getSerializableExtra(flightOperationKey) as FlightOperation2

    val flightInfo: FlightInfo
        get() = getParcelableExtra<FlightInfo>(flightInfoKey)!!

    val showPopUp: Boolean
        get() = getBooleanExtra("EXTRA_INFO_SHOW_POPUP", false)

    companion object {
        private const val flightInfoKey = "EXTRA_FLIGHT_INFO"
        private const val flightOperationKey = "EXTRA_FLIGHT_OPERATION"
    }
}
