/*
 * Holds an immutable result for a flight operation as a status code from Status, plus an optional
 * error and optional flight info. The companion builds the success and failed states and a shared
 * loading instance. The getters return 0 or an empty string when no error is set.
 */
package com.alterio.heathrow.flight.search

import androidx.annotation.IntDef
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.CommonError

class FlightOperationState(
    @field:Status private val mStatus: Int,
    private val mErrorCode: CommonError? = null,
    private val mFlightInfo: FlightInfo? = null
) {

    companion object {
        /**
         * Resolves to the private constructor that takes only status and flight info, so the error
         * stays null.
         */
        fun success(flightInfo: FlightInfo) = FlightOperationState(Status.SUCCESS, flightInfo)

        fun error(flightInfo: FlightInfo, errorCode: CommonError) =
            FlightOperationState(Status.FAILED, errorCode, flightInfo)
        /**
         * A single shared instance with neither error nor flight info, so every loading state is
         * this same object.
         */
        val LOADING = FlightOperationState(Status.LOADING)
    }

    private constructor(status: Int) : this(status, null, null)
    private constructor(status: Int, flightInfo: FlightInfo) : this(status, null, flightInfo)

    /**
     * Falls back to 0 when there is no error, as in SUCCESS and LOADING states.
     */
    fun getErrorCode(): Int = mErrorCode?.errCode?:0

    fun getErrorMessage(): String = mErrorCode?.errDesc?:""

    fun getFlightInfo(): FlightInfo? = mFlightInfo

    fun getStatus(): Int = mStatus

    /**
     * Source-retention IntDef, so only lint checks the allowed values and nothing is kept at
     * runtime.
     */
    @IntDef(Status.SUCCESS, Status.LOADING, Status.FAILED, Status.NOTIFICATION_OFF)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        companion object {

            const val LOADING = 0
            const val SUCCESS = 1
            const val FAILED = 2
            const val NOTIFICATION_OFF = 3
        }
    }
}
