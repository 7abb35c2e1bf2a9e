/*
 * Builds the Intent that opens BoardingPassScannerActivity and reads its extras back. A previous
 * FlightInfo, the FlightOperation and a show-pop-up flag are written at construction, while the
 * scanned FlightInfo and the flag can be set later through the mutable properties. Wrapping a
 * received Intent with the copy constructor gives the same typed access.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.barcode.BoardingPassScannerActivity
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FlightOperation

class BoardingPassScannerIntent : Intent {
    companion object {
        private const val flightInfoKey = "EXTRA_FLIGHT_INFO"
        private const val originalFlightInfoKey = "EXTRA_ORIGINAL_FLIGHT_INFO"
        private const val flightOperationKey = "EXTRA_FLIGHT_OPERATION"
        /**
         * Public so other code can read the flag directly from a plain Intent.
         */
        const val showPopUpKey = "EXTRA_INFO_SHOW_POPUP"
    }

    @JvmOverloads
    constructor(
        context: Context,
        previousFlight: FlightInfo? = null,
        flightOperation: FlightOperation = FlightOperation.NONE,
        isShowPopUp: Boolean? = false,
    ) : super(context, BoardingPassScannerActivity::class.java) {
        putExtra(originalFlightInfoKey, previousFlight)
        putExtra(flightOperationKey, flightOperation)
        putExtra(showPopUpKey, isShowPopUp)
    }

    constructor(intent: Intent) : super(intent)

    /**
     * The hard cast throws if the extra is missing, but the first constructor always writes it,
     * defaulting to NONE.
     */
    val flightOperation: FlightOperation
        get() = getSerializableExtra(flightOperationKey) as FlightOperation

    /**
     * Null until set, because the constructor stores the previous flight only under the separate
     * original key.
     */
    var flightInfo: FlightInfo?
        get() = getParcelableExtra(flightInfoKey)
        set(info) {
            putExtra(flightInfoKey, info)
        }

    val originalFlightInfo: FlightInfo?
        get() = getParcelableExtra(originalFlightInfoKey)

    var showPopUp: Boolean
        get() = getBooleanExtra(showPopUpKey, false)
        set(isShowPopUp) {
            putExtra(showPopUpKey, isShowPopUp)
        }
}
