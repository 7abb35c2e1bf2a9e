/*
 * Shows a loader when a local broadcast reports a status change for one of the flights a subclass
 * chooses to watch. On each resume it starts an empty list and passes it to addFlightInfoToMonitor
 * to be filled. It registers a receiver only when that list ends up non-empty. On each pause it
 * unregisters and drops both list and receiver, so they are rebuilt on the next resume. The
 * broadcast manager is fetched in onViewStateRestored, which runs before onResume, and cleared in
 * onDestroy.
 */
package com.alterio.heathrow.flight.detail.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.pref.HeathrowPreference
import timber.log.Timber

abstract class BaseFlightDetailFragmentDTG<VB : ViewBinding> : BaseBindingFragment<VB>() {

    private lateinit var heathrowPreference: HeathrowPreference
    private var statusUpdateReceiver: BroadcastReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var monitoredFlightInfoList: ArrayList<FlightInfo>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        heathrowPreference = HeathrowPreference(requireActivity())
    }


    /**
     * Matches by flight number only, and showLoading runs once per matching entry, so a flight
     * listed twice triggers it twice; a null or empty list does nothing.
     */
    private fun onMonitoredFlightUpdated(updatedFlightInfo: FlightInfo) {
        monitoredFlightInfoList?.let { flightInfoList ->
            if (flightInfoList.size > 0) {
                for (flightInfo in flightInfoList) {
                    if (flightInfo.flightNumber == updatedFlightInfo.flightNumber) {
                        showLoading()
                    }
                }
            }
        }
    }

    abstract fun showLoading(showLoader: Boolean = true)

    abstract fun refreshData()

    /**
     * Subclasses add the flights to watch into the given list; this default only logs, leaving the
     * list empty so no receiver gets registered.
     */
    protected open fun addFlightInfoToMonitor(monitoredFlightInfoList: ArrayList<FlightInfo>?) {
        Timber.tag("BaseFlightDetailDTG").d("addFlightInfoToMonitor")
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // If this has not run, or onDestroy has cleared it, registration in onResume is skipped
        // silently through the safe call.
        localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())

    }

    override fun onPause() {
        super.onPause()
        // Uses the same non-empty-list and non-null-manager test as registration in onResume, so
        // only a receiver that was registered gets unregistered.
        if (monitoredFlightInfoList != null && monitoredFlightInfoList?.size!! > 0 && statusUpdateReceiver != null && localBroadcastManager != null) {
            localBroadcastManager?.unregisterReceiver(statusUpdateReceiver!!)
        }
        // Clearing both makes onResume build a fresh list and receiver, so each resume asks the
        // subclass again which flights to watch.
        statusUpdateReceiver = null
        monitoredFlightInfoList = null
    }

    override fun onResume() {
        super.onResume()

        if (monitoredFlightInfoList == null) {
            monitoredFlightInfoList = ArrayList()
        }
        addFlightInfoToMonitor(monitoredFlightInfoList)
        if (statusUpdateReceiver == null) {
            statusUpdateReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        // The broadcast must carry a FlightInfo under this extra; a missing one
                        // throws inside onReceive.
                        onMonitoredFlightUpdated(
                            intent.getParcelableExtra<Parcelable>(
                                "EXTRA_UPDATED_FLIGHT_INFO"
                            )!! as FlightInfo
                        )
                    }
                }
            }
        }
        if (monitoredFlightInfoList != null && monitoredFlightInfoList!!.size > 0) {
            Timber.d("Size of Monitored FlightInfoList = %s", monitoredFlightInfoList!!.size)
        } else {
            Timber.d("Size of Monitored FlightInfoList = NULL - ERROR")
        }
        if (monitoredFlightInfoList != null && monitoredFlightInfoList!!.size > 0) {
            localBroadcastManager?.registerReceiver(
                statusUpdateReceiver!!,
                IntentFilter("ACTION_MY_FLIGHTS_STATUS_UPDATE")
            )
        }
    }

}
