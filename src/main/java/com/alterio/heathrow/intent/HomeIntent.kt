/*
 * Builds and reads intents that open HomeActivity. Every constructor but the copy one goes through
 * the (context, page) constructor, which sets the target activity and the tab extra; the flag
 * constructors choose REWARD, the flight constructor chooses MY_FLIGHT, and each then adds its own
 * extras. The getters read the same keys back, giving null or false when an extra is absent.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent

import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.home.container.HomeTab

import com.alterio.heathrow.intent.data.FlightOperation

class HomeIntent : Intent {
    constructor(context: Context, showSuccessPopup: Boolean) : this(context, HomeTab.REWARD) {
        putExtra(EXTRA_SHOW_SUCCESS_POPUP, showSuccessPopup)
    }

    constructor(context: Context, fromDTGFlow: Boolean, showSuccessPopup: Boolean) : this(
        context,
        HomeTab.REWARD
    ) {
        putExtra(EXTRA_SHOW_SUCCESS_POPUP, showSuccessPopup)
        putExtra(EXTRA_FROM_DTG_FLOW, fromDTGFlow)
    }

    constructor(
        context: Context,
        fromDTGFlow: Boolean,
        showSuccessPopup: Boolean,
        isFromSessionExpired: Boolean
    ) : this(context, HomeTab.REWARD) {
        putExtra(EXTRA_SHOW_SUCCESS_POPUP, showSuccessPopup)
        putExtra(EXTRA_FROM_DTG_FLOW, fromDTGFlow)
        putExtra(EXTRA_SESSION_EXPIRED, isFromSessionExpired)
    }

    @JvmOverloads
    constructor(
        context: Context,
        flightInfo: FlightInfo,
        flightOperation: FlightOperation,
        showPopUp: Boolean = false
    ) : this(context, HomeTab.MY_FLIGHT) {
        putExtra(EXTRA_FLIGHT_INFO, flightInfo)
        putExtra(EXTRA_FLIGHT_OPERATION, flightOperation)
        // This key is a literal, not a companion constant, so getShowPopUp must keep using the
        // identical string.
        putExtra("EXTRA_INFO_SHOW_POPUP", showPopUp)
    }

    constructor(context: Context, page: HomeTab) : super(context, HomeActivity::class.java) {
        putExtra(EXTRA_PAGE, page)
    }

    /**
     * Wraps a received intent so the getters below can read its extras.
     */
    constructor(intent: Intent) : super(intent)

    /**
     * as? gives null rather than throwing when the extra is missing or holds another type.
     */
    fun getFlightOperation(): FlightOperation? =
        this.getSerializableExtra(EXTRA_FLIGHT_OPERATION) as? FlightOperation

    fun getFlightInfo(): FlightInfo? = getParcelableExtra(EXTRA_FLIGHT_INFO)

    fun getPage(): HomeTab? = getSerializableExtra(EXTRA_PAGE) as? HomeTab

    /**
     * Flags read false for intents built by a constructor that never set them, such as the
     * page-only one.
     */
    fun getShouldShowSuccessPopup() = getBooleanExtra(EXTRA_SHOW_SUCCESS_POPUP, false)

    fun getShowPopUp() = getBooleanExtra("EXTRA_INFO_SHOW_POPUP", false)

    fun isFromDTGFlow() = getBooleanExtra(EXTRA_FROM_DTG_FLOW, false)

    fun isFromSessionExpired() = getBooleanExtra(EXTRA_SESSION_EXPIRED, false)

    companion object {
        private const val EXTRA_PAGE = "EXTRA_PAGE"
        private const val EXTRA_FLIGHT_INFO = "EXTRA_FLIGHT_INFO"
        private const val EXTRA_FLIGHT_OPERATION = "EXTRA_FLIGHT_OPERATION"
        private const val EXTRA_SHOW_SUCCESS_POPUP = "EXTRA_SHOW_SUCCESS_POPUP"
        private const val EXTRA_FROM_DTG_FLOW = "EXTRA_FROM_DTG_FLOW"
        private const val EXTRA_SESSION_EXPIRED = "EXTRA_SESSION_EXPIRED"

        const val REQUEST_CODE = 11
    }
}
