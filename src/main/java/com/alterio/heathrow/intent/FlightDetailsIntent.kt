/*
 * Builds the Intent that opens the flight details screen, naming the activity by class string, and
 * packs a required and an optional FlightInfo, the operation, flight type, Firebase flight type
 * and several flags as extras. The copy constructor wraps a received Intent so the getters can
 * read them back. Each getter falls back to a default when its extra is missing or of another
 * type.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FirebaseFlightType
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.intent.data.FlightType

class FlightDetailsIntent : Intent {
    companion object {
        /**
         * The public keys let other code read or write these extras directly on a plain Intent.
         */
        const val flightInfo1Key = "EXTRA_FLIGHT_INFO_1"
        private const val flightInfo2Key = "EXTRA_FLIGHT_INFO_2"
        private const val operationKey = "EXTRA_OPERATION"
        private const val isFromPushKey = "EXTRA_IS_FROM_PUSH"
        private const val isConnectionFlightSelectedKey = "EXTRA_IS_CONNECTION_FLIGHT_SELECTED"
        private const val flightTypeKey = "EXTRA_FLIGHT_TYPE"
        const val isDoorToGateKey = "IS_DOOR_TO_GATE"
        const val firebaseFlightTypeKey = "EXTRA_FIREBASE_FLIGHT_TYPE"
        const val flightAddedTypeKey = "EXTRA_FLIGHT_ADDED_TYPE"
    }

    @JvmOverloads
    constructor(
        context: Context,
        flightInfo1: FlightInfo,
        flightInfo2: FlightInfo? = null,
        flightOperation: FlightOperation = FlightOperation.NONE,
        isFromPush: Boolean = false,
        isConnectionFlightSelected: Boolean = false,
        flightType: FlightType = FlightType.NORMAL,
        isDoorToGate: Boolean = false,
        firebaseFlightType: FirebaseFlightType = FirebaseFlightType.MY_FLIGHT,
        isAddedType: Boolean = false,
    ) : super() {
        // The activity class is named by string, so a wrong name shows up only when the Intent is
        // started, not at compile time.
        setClassName(context, "com.alterio.heathrow.flight.detail.FlightDetailsActivity")
        putExtra(flightInfo1Key, flightInfo1)
        putExtra(flightInfo2Key, flightInfo2)
        putExtra(operationKey, flightOperation)
        putExtra(isFromPushKey, isFromPush)
        putExtra(isConnectionFlightSelectedKey, isConnectionFlightSelected)
        putExtra(flightTypeKey, flightType)
        putExtra(isDoorToGateKey, isDoorToGate)
        putExtra(firebaseFlightTypeKey, firebaseFlightType)
        // Readers get this flag through the public flightAddedTypeKey, because the class has no
        // property for it.
        putExtra(flightAddedTypeKey, isAddedType)
    }

    constructor(intent: Intent) : super(intent)

    val firebaseFlightType: FirebaseFlightType
        get() {
            val serializable = getSerializableExtra(firebaseFlightTypeKey)
            // The as? cast gives null for a missing or foreign value, so the fallback MY_FLIGHT
            // matches the constructor default.
            return serializable as? FirebaseFlightType ?: FirebaseFlightType.MY_FLIGHT
        }

    val flightInfo1: FlightInfo
        get() = getParcelableExtra<FlightInfo>(flightInfo1Key) ?: FlightInfo()

    /**
     * Null when no connecting flight was passed, which is the constructor default.
     */
    val flightInfo2: FlightInfo?
        get() = getParcelableExtra(flightInfo2Key)

    val flightOperation: FlightOperation
        get() {
            val serializable = getSerializableExtra(operationKey)
            // Falls back to NONE the same way, matching the constructor default.
            return serializable as? FlightOperation ?: FlightOperation.NONE
        }

    val flightType: FlightType
        get() {
            val serializable = getSerializableExtra(flightTypeKey)
            return serializable as? FlightType ?: FlightType.NORMAL
        }

    val isConnectionFlightSelected: Boolean
        get() = getBooleanExtra(isConnectionFlightSelectedKey, false)

    val isDoorToGate: Boolean
        get() = getBooleanExtra(isDoorToGateKey, false)

    val isFromPush: Boolean
        get() = getBooleanExtra(isFromPushKey, false)
}
