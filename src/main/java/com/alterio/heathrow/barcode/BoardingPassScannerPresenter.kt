/*
 * Turns a scanned boarding pass into a flight lookup and reports the outcome to the screen.
 * showFlightDetails must run first, since showBarcode reads the lateinit preference and
 * repository. showBarcode picks the repository call and caches the request in the shared
 * CacheObservable, keyed by an id and this presenter's hashCode. onResume subscribes under the
 * same pair to deliver the result or error, and onPause disposes it. The loading flag blocks new
 * scans and drives the screen's loading indicator.
 */
package com.alterio.heathrow.barcode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.google.android.gms.vision.barcode.Barcode

/**
 * Looks the scanned boarding pass up and adds its flight as a plain, connecting or returning flight.
 */
class BoardingPassScannerPresenter(private val view: BarcodeContract.Presenter, lifecycle: Lifecycle) : BarcodeContract.UserActions {
    private val cacheObservable = CacheObservable.getInstance()
    private var originalFlight: FlightInfo? = null
    private var flightOperation: FlightOperation? = null
    private lateinit var preference: HeathrowPreference
    private lateinit var repository: FlightRepository
    private var loading = false

    init {
        // Registering here lets the ON_PAUSE annotation on onPause fire without a call from the
        // screen.
        lifecycle.addObserver(this)
    }

    override fun showFlightDetails(originalFlight: FlightInfo?, flightOperation: FlightOperation?, preference: HeathrowPreference, repository: FlightRepository) {
        this.originalFlight = originalFlight
        this.flightOperation = flightOperation
        this.preference = preference
        this.repository = repository
    }

    override fun onResume() {
        // Subscribes under the same id and hashCode pair that showBarcode caches its request
        // under.
        cacheObservable.subscribe(R.id.rx_id_scan_boarding_pass, hashCode(), object : ErrorHandlingObserver<FlightInfo>() {
            override fun onNext(flightInfo: FlightInfo) {
                setLoadingEnabled(false)
                view.showFlightInfo(flightInfo)
            }

            override fun onError(error: CommonError) {
                setLoadingEnabled(false)
                // Error code -1 shows the fixed no-internet message, and any other code shows the
                // error's own title and description.
                when (error.errCode) {
                    -1 -> view.showError(R.string.common_error_title, R.string.no_internet_message)
                    else -> view.showDialog(error.errTitle, error.errDesc)
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        // Disposes only this presenter's subscription, found by its hashCode.
        cacheObservable.dispose(hashCode())
    }

    override fun isScannerEnabled(): Boolean = !loading

    override fun setLoadingEnabled(loading: Boolean) {
        this.loading = loading
        if (loading) view.showLoading(R.string.scan_loading_flight) else view.hideLoading()
    }

    override fun showBarcode(barcode: Barcode) {
        // A scan that arrives while a lookup is in flight is dropped, so one pass leads to one
        // request.
        if (loading) return
        setLoadingEnabled(true)
        // A missing uuid or raw value becomes an empty string instead of stopping the lookup.
        val uuid = preference.appUuid.orEmpty()
        val value = barcode.rawValue.orEmpty()
        val original = originalFlight
        // Without an original flight this is a plain check-in lookup. With one, FLIGHT_CONNECTING
        // or FLIGHT_RETURNING picks the linked lookup, and any other operation, null included,
        // falls back to check-in.
        val request = when {
            original == null -> repository.checkInByBoardingPass(uuid, value)
            flightOperation == FlightOperation.FLIGHT_CONNECTING -> repository.connectFromBoardingPass(uuid, value, original, preference)
            flightOperation == FlightOperation.FLIGHT_RETURNING -> repository.connectReturnFromBoardingPass(uuid, value, original)
            else -> repository.checkInByBoardingPass(uuid, value)
        }
        cacheObservable.cacheObservable(R.id.rx_id_scan_boarding_pass, hashCode(), request)
    }
}
