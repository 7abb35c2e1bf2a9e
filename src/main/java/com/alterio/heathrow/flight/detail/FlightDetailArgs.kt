/*
 * Carries the flight detail screen's arguments inside a Bundle. The secondary constructor writes
 * each value under a fixed key, and the properties read them back from that same Bundle on every
 * access instead of caching them. The primary constructor wraps an existing Bundle, so arguments
 * handed back by the platform can be wrapped again and read the same way.
 */
package com.alterio.heathrow.flight.detail

import android.os.Bundle
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FirebaseFlightType
import com.alterio.heathrow.intent.data.FlightOperation

class FlightDetailArgs(val args: Bundle) {

    constructor(
        flight1: FlightInfo,
        flightInfo2: FlightInfo?,
        isFromPush: Boolean,
        flightOperation: FlightOperation = FlightOperation.NONE,
        isConnectionFlightSelected: Boolean = false,
        isDtgFlow: Boolean,
        firebaseFlightType: FirebaseFlightType,
        isFlightAddedType: Boolean
    ) : this(Bundle().apply {
        // The second flight may be null; it is stored as is, and flightInfo2 then reads it back as
        // null.
        putParcelable(KEY_FLIGHT_INFO1, flight1)
        putParcelable(KEY_FLIGHT_INFO2, flightInfo2)
        putSerializable(KEY_OPERATION, flightOperation)
        putBoolean(KEY_IS_FROM_PUSH, isFromPush)
        putBoolean(KEY_IS_DTG_FLOW, isDtgFlow)
        putBoolean(KEY_IS_CONNECTION_FLIGHT_SELECTED, isConnectionFlightSelected)
        putSerializable(KEY_FIREBASE_FLIGHT_TYPE, firebaseFlightType)
        putBoolean(KEY_FLIGHT_ADDED_TYPE, isFlightAddedType)
    })

    /**
     * Throws if the Bundle holds no first flight, so a Bundle wrapped directly must already carry
     * this key.
     */
    val flightInfo1: FlightInfo get() = args.getParcelable(KEY_FLIGHT_INFO1)!!
    val flightInfo2: FlightInfo? get() = args.getParcelable(KEY_FLIGHT_INFO2)
    /**
     * Both serializable getters cast to a non-null enum type, so a Bundle missing these keys fails
     * here rather than falling back to a default.
     */
    val flightOperation: FlightOperation get() = args.getSerializable(KEY_OPERATION) as FlightOperation
    /**
     * Missing boolean keys read as false, which matches the constructor's default for
     * isConnectionFlightSelected.
     */
    val isFromPush: Boolean get() = args.getBoolean(KEY_IS_FROM_PUSH, false)
    val isDtgFlow: Boolean get() = args.getBoolean(KEY_IS_DTG_FLOW, false)
    val isConnectionFlightSelected: Boolean get() = args.getBoolean(KEY_IS_CONNECTION_FLIGHT_SELECTED, false)
    val firebaseFlightType: FirebaseFlightType get() =  args.getSerializable(KEY_FIREBASE_FLIGHT_TYPE) as FirebaseFlightType
    val isFlightAdded: Boolean get() = args.getBoolean(KEY_FLIGHT_ADDED_TYPE, false)

    companion object {
        private const val KEY_FLIGHT_INFO1 = "ARG_FLIGHT_INFO1"
        private const val KEY_FLIGHT_INFO2 = "ARG_FLIGHT_INFO2"
        private const val KEY_OPERATION = "ARG_OPERATION"
        private const val KEY_IS_FROM_PUSH = "ARG_IS_FROM_PUSH"
        private const val KEY_IS_DTG_FLOW = "ARG_IS_DTG_FLOW"
        private const val KEY_IS_CONNECTION_FLIGHT_SELECTED = "ARG_IS_CONNECTION_FLIGHT_SELECTED"
        private const val KEY_FIREBASE_FLIGHT_TYPE = "ARG_FIREBASE_FLIGHT_TYPE"
        // This is the only public key and the only one with an EXTRA_ prefix, so code outside this
        // class can read the flight-added flag straight from the Bundle.
        const val KEY_FLIGHT_ADDED_TYPE = "EXTRA_FLIGHT_ADDED_TYPE"
    }
}
