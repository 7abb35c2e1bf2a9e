/*
 * Runs a background loop that, while the app is visible on an allowed screen, reads the flight
 * list from the repository cache and fires one repository request per flight, then waits five
 * minutes and checks again. startJob launches the loop, cancelJob stops it and clears the shared
 * job field, and restartJob does both in that order. isUpdateAllowed is checked again before every
 * pass, so the loop ends by itself once the app leaves those screens, and a later startJob is then
 * needed to resume updates.
 */
package com.alterio.heathrow.job

import android.content.Context
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Retrieves flight data using API calls every 5 minutes while the app shows an allowed screen
 */
object AutoUpdateManager {
    /**
     * Read once, when this object is first touched, so HeathrowApplication.context must already be
     * set by then; the repository below is built from it and shared by every pass.
     */
    private val appContext: Context = HeathrowApplication.context
    private var job: Job? = null
    val context: Context
        get() = appContext
    val repository = FlightRepository(appContext)

    /**
     * Helper function to allow jobs to run only for certain app state
     */
    private fun isUpdateAllowed(): Boolean {
        // Throws ClassCastException if that context is not the HeathrowApplication instance
        // itself.
        val application = appContext as HeathrowApplication
        // Only these two lifecycle strings count as visible; for example "CREATED" gives false.
        val isAppVisible = application.lifecycleState in listOf("STARTED", "RESUMED")
        val activity = HeathrowApplication.currentActivity
        val activityName = activity?.javaClass?.simpleName
        Timber.tag("AutoUpdateManager").d("activityName: $activityName")
        Timber.tag("AutoUpdateManager").d("appState: $isAppVisible")
        // && binds tighter than ||, so this reads (HomeActivity and isHomeActivity) or
        // FlightDetailsActivity: FlightDetailsActivity passes on its name alone, and a null
        // activity matches neither name.
        val isVisibleScreen =
            activityName.equals("HomeActivity", true) &&
                    application.isHomeActivity(activity) ||
                    activityName.equals("FlightDetailsActivity", true)

        return (isAppVisible && isVisibleScreen)
    }

    fun cancelJob() {
        // Cancellation is cooperative: a running pass stops at its next suspension point, such as
        // the delay. RxJava requests already subscribed by processFlights are not tied to this job
        // and keep running.
        job?.cancel()
        job = null
        Timber.tag("AutoUpdateManager").d("job cancelled")
    }

    fun restartJob() {
        // Cancelling first matters, because otherwise the isActive guard in startJob would see the
        // old loop and return without starting a new one.
        cancelJob()
        startJob()
    }

    fun startJob() {
        Timber.tag("AutoUpdateManager").d("job started")
        // A live job blocks a second loop. A job whose loop ended on its own or was cancelled is
        // no longer active, so a new one may start.
        if (job != null && job!!.isActive) {
            return
        }
        Timber.tag("AutoUpdateManager").d("job start phase one")
        // The scope is created here and held by nothing else, so the job field is the only handle
        // that can stop this loop.
        job = CoroutineScope(Dispatchers.IO).launch {
            while (isUpdateAllowed()) {
                Timber.tag("AutoUpdateManager").d("job start phase two")
                withContext(Dispatchers.IO) {
                    // A null flight list ends only this pass; the loop still waits and then tries
                    // again.
                    val flightInfoList = repository.cache.getMyFlights() ?: return@withContext null
                    Timber.tag("AutoUpdateManager").d("job start phase three")
                    processFlights(flightInfoList)
                }
                // processFlights only subscribes and returns, so the wait starts without waiting
                // for the API replies.
                delay(TimeUnit.MINUTES.toMillis(5))
            }
        }
    }

    /**
     * Each non-null flight gets at most one request, picked by precedence: connectedFlight wins
     * over returningFlight, and only a flight with neither goes to checkInFlight. The observers
     * here add only logging on top of ErrorHandlingObserver's own onNext and onError.
     */
    private suspend fun processFlights(flightInfoList: FlightInfoList) {
        flightInfoList.forEach { flight ->
            flight?.apply {// skip null entries
                when {
                    connectedFlight != null -> {
                        Timber.tag("AutoUpdateManager").d("connected flight api called")
                        // If getConnectedFlight() returns null, this flight gets no request this
                        // pass, even when returningFlight is also set.
                        getConnectedFlight()?.let { connected ->
                            repository
                                .connectFlights(
                                    originalFlight = this,
                                    connectingFlight = connected,
                                    heathrowPreference = HeathrowPreference(appContext)
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribeWith(object : ErrorHandlingObserver<FlightInfo>() {
                                    override fun onNext(flightInfo: FlightInfo) {
                                        super.onNext(flightInfo)
                                        Timber.d(flightInfo.flightNumber)
                                        Timber.tag("AutoUpdateManager").d("connected flight api success")
                                    }

                                    override fun onError(error: CommonError) {
                                        super.onError(error)
                                        // errDesc is passed as Timber's message format and errCode
                                        // as its format argument.
                                        Timber.d(error.errDesc, error.errCode)
                                        Timber.tag("AutoUpdateManager").d("connected flight api error")
                                    }
                                })
                        }
                    }
                    returningFlight != null -> {
                        Timber.tag("AutoUpdateManager").d("returning flight api called")
                        repository
                            .connectReturnFlight(this, returningFlight!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(object : ErrorHandlingObserver<FlightInfo>() {
                                override fun onNext(flightInfo: FlightInfo) {
                                    super.onNext(flightInfo)
                                    Timber.d(flightInfo.flightNumber)
                                    Timber.tag("AutoUpdateManager").d("returning flight api success")
                                }

                                override fun onError(error: CommonError) {
                                    super.onError(error)
                                    Timber.d(error.errDesc, error.errCode)
                                    Timber.tag("AutoUpdateManager").d("connected flight api error")
                                }
                            })
                    }
                    else -> {
                        Timber.tag("AutoUpdateManager").d("normal flight api called")
                        repository
                            .checkInFlight(this)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(object : ErrorHandlingObserver<FlightInfo>() {
                                override fun onNext(flightInfo: FlightInfo) {
                                    super.onNext(flightInfo)
                                    Timber.d(flightInfo.flightNumber)
                                    Timber.tag("AutoUpdateManager").d("normal flight api success")
                                }

                                override fun onError(error: CommonError) {
                                    super.onError(error)
                                    Timber.d(error.errDesc, error.errCode)
                                    Timber.tag("AutoUpdateManager").d("normal flight api error")
                                }
                            })

                    }
                }
            }
        }
    }
}
