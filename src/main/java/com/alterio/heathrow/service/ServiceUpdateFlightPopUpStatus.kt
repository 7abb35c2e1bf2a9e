/*
 * Records in the local flight database how the user answered the returning or connecting flight
 * popup, away from the main thread. enqueueStatusUpdate packs a FlightInfo and two flags into an
 * Intent under the companion keys and hands it to JobIntentService.enqueueWork. onHandleWork later
 * reads them back, builds a FlightQuery over the application's database helper and calls
 * setConnectingReturning. Both sides must use the same keys, and an absent flag reads as false.
 */
package com.alterio.heathrow.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.network.FlightRepository
import timber.log.Timber

/***
 * set the user selection of popping up connecting flight between returning flight
 * and mark the popup seen status.
 */class ServiceUpdateFlightPopUpStatus : androidx.core.app.JobIntentService() {

    companion object StatusUpdateCompanion {

        const val EXTRA_FLIGHT_ONE = "com.alterio.heathrow.serviceServiceUpdateFlightPopUpStatus.FLIGHT_ONE"
        const val EXTRA_RETURNING_CONNECTING_STATUS = "com.alterio.heathrow.serviceServiceUpdateFlightPopUpStatus.RETURNING_CONNECTING_STATUS"
        const val EXTRA_ALREADY_RETURNING_STATUS = "com.alterio.heathrow.serviceServiceUpdateFlightPopUpStatus.ALREADY_RETURNING_STATUS"
    }

    private lateinit var repository: FlightRepository

    fun enqueueStatusUpdate(context: Context, flightInfo: FlightInfo, isReturningConnecting: Boolean, isAlreadyReturning: Boolean) {
        val intent = Intent()
        intent.putExtra(EXTRA_FLIGHT_ONE, flightInfo)
        intent.putExtra(EXTRA_RETURNING_CONNECTING_STATUS, isReturningConnecting)
        intent.putExtra(EXTRA_ALREADY_RETURNING_STATUS, isAlreadyReturning)
        // JobIntentService expects one job id per service class, so every enqueue of this class
        // must pass the same 1002; the application context keeps no activity alive in the queued
        // work.
        enqueueWork(context.applicationContext, ServiceUpdateFlightPopUpStatus::class.java, 1002, intent)
    }

    override fun onHandleWork(intent: Intent) {
        // If the flight extra is missing this is null, and nothing is written to the database.
        val flightOne = intent.getParcelableExtra<FlightInfo>(EXTRA_FLIGHT_ONE)
        val isReturningConnecting = intent.getBooleanExtra(EXTRA_RETURNING_CONNECTING_STATUS, false)
        val isAlreadyReturning = intent.getBooleanExtra(EXTRA_ALREADY_RETURNING_STATUS, false)
        Timber.d("onHandleWork started1" + (flightOne?.flightNumber)+"isalreadystatus" + isAlreadyReturning + "isReturningConnecting"+isReturningConnecting)
        repository = FlightRepository(applicationContext)
        // The cast assumes the running application is HeathrowApplication, which owns the shared
        // database helper.
        val dbHelper = (applicationContext as HeathrowApplication).databaseHelper
        val flightQuery = FlightQuery(dbHelper)

        if (flightOne != null) { //updating connecting status of returning flight
            flightQuery.setConnectingReturning(flightOne, isReturningConnecting, isAlreadyReturning)
        }
    }
}
