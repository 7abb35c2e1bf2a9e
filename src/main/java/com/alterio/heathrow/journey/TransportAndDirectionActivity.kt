/*
 * Shows a two-page pager of transport options to and from Heathrow, with a toggle tab bar kept in
 * step with the pager, and feeds the device's current location to the pager adapter. setupViews
 * picks an analytics journey key from the intent origin, the tracker's last key or "myFlights",
 * selects the starting page from the intent and asks for fine location permission. Once permission
 * is granted, fetchLocation creates a LocationClient whose listener turns a fix into a
 * TripPlannerLocation for the adapter, or starts Play services error resolution. onResume asks
 * once for location settings and otherwise reconnects the client while no location has been found;
 * onDestroy disconnects it.
 */
package com.alterio.heathrow.journey

import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.view.LayoutInflater
import android.widget.Toast
import android.widget.ToggleButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import adapter.TransportPagerAdapter
import com.alterio.heathrow.HeathrowFragmentActivityBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.TransportAndDirectionIntent
import com.alterio.heathrow.json.TripPlannerLocation
import com.alterio.heathrow.util.AnalyticsTracker
import com.alterio.heathrow.util.LocationClient
import com.alterio.heathrow.util.LocationSettingsHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import databinding.ActivityTransportDirectionBinding
import nm.a_2

class TransportAndDirectionActivity : HeathrowFragmentActivityBinding<ActivityTransportDirectionBinding>() {

    /**
     * This is assigned in setupViews before requestLocationPermission runs there, and the location
     * listener uses it when a fix arrives.
     */
    private lateinit var transportPagerAdapter: TransportPagerAdapter

    /**
     * This stays null until the first non-null fix, and onResume reconnects the client only while
     * it is null.
     */
    private var selectedLocation: TripPlannerLocation? = null

    /**
     * This is null until fetchLocation runs, so the safe calls in onResume and onDestroy do
     * nothing before permission is granted.
     */
    private var locationHelper: LocationClient? = null

    /**
     * This keeps the location settings prompt in onResume to at most one per activity instance,
     * even if the user returns with location still off.
     */
    private var settingsChecked = false

    override fun getBindingInflater(): (inflater: LayoutInflater) -> ActivityTransportDirectionBinding = ActivityTransportDirectionBinding::inflate

    private fun requestLocationPermission() {
        // Only fine location is checked. If it is already granted, the location is fetched
        // straight away without a dialog.
        val fineLocationGranted = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!fineLocationGranted) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_CODE_LOCATION_PERMISSION)
        } else {
            fetchLocation()
        }
    }

    private fun selectDirection(position: Int,
                                journeyKey: String?,
                                toButton: ToggleButton,
                                fromButton: ToggleButton) {
        // Page 0 is towards Heathrow and any other page is away from it. For example, with
        // journeyKey "myFlights" on page 1, the key becomes "myFlights:fromheathrow".
        if (position == 0) {
            toButton.isChecked = true
            fromButton.isChecked = false
            // The tabs are updated even when journeyKey is null; only the analytics calls are
            // skipped.
            if (journeyKey != null) {
                val key = String
                        .format("%s:%s", journeyKey, "toheathrow")
                AnalyticsTracker.setJourneyKey(key)
                AnalyticsTracker.setCurrentJourney(key)
            }
        } else {
            fromButton.isChecked = true
            toButton.isChecked = false
            if (journeyKey != null) {
                val key = String
                        .format("%s:%s",
                                journeyKey, "fromheathrow")
                AnalyticsTracker.setJourneyKey(key)
                AnalyticsTracker.setCurrentJourney(key)
            }
        }
    }

    private fun buildLocation(address: String?, loc: Location): TripPlannerLocation {
        val location = TripPlannerLocation()
        // Grid coordinates are the degrees scaled by 1000
        location.x = (loc.longitude * 1000.toDouble()).toInt()
        location.y = (loc.latitude * 1000.toDouble()).toInt()
        location.lat = java.lang.Double.toString(loc.latitude)
        location.lon = java.lang.Double.toString(loc.longitude)
        location.name = address
        return location
    }

    private fun fetchLocation() {
        // A new client is created on each call, replacing the reference that onDestroy
        // disconnects.
        locationHelper = LocationClient(this)
        locationHelper!!.requestLocation(object : LocationClient.LocationListener {
            override fun onLocationReceived(loc: Location?) {
                // A null fix is ignored, leaving selectedLocation null so the next onResume calls
                // connect again.
                if (loc != null) {
                    val address = getString(R.string.transport_my_location)
                    selectedLocation = buildLocation(address, loc)
                    transportPagerAdapter.updateLocation(selectedLocation)
                }
            }

            override fun onConnectionFailed(result: ConnectionResult) {
                // When the failure carries a resolution, that resolution is started with
                // CONNECTION_FAILURE_RESOLUTION_REQUEST; otherwise the Play services error dialog
                // is shown for the error code.
                if (result.hasResolution()) {
                    try {
                        result.startResolutionForResult(this@TransportAndDirectionActivity,
                                CONNECTION_FAILURE_RESOLUTION_REQUEST)
                    } catch (se: IntentSender.SendIntentException) {
                        a_2.a.f(se, "Failed on startResolutionForResult : ")
                    }

                } else {
                    showResolutionDialog(result.errorCode, CONNECTION_FAILURE_RESOLUTION_REQUEST)
                }
            }
        })
    }

    private fun showResolutionDialog(resultCode: Int, requestCode: Int) {
        val dialog = GooglePlayServicesUtil.getErrorDialog(resultCode,
                this, requestCode) {
            Toast.makeText(this, R.string.error_no_play_services, Toast.LENGTH_LONG).show()
        }
        // getErrorDialog can return null, in which case nothing is shown.
        dialog?.show()
    }

    override fun setupViews() {
        val intentData = TransportAndDirectionIntent(intent)
        val toAirport = intentData.isToAirport
        val journeyKey: String
        // The key is chosen in priority order: the intent origin, then the tracker's last key,
        // then "myFlights".
        if (intentData.origin != null) {
            journeyKey = intentData.origin
        } else if (AnalyticsTracker.getLastJourneyKey() != null) {
            journeyKey = AnalyticsTracker.getLastJourneyKey()
        } else {
            journeyKey = "myFlights"
        }
        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.toolbar.titleText.text = getString(R.string.transport_and_directions)
        AnalyticsTracker.setCurrentJourney(journeyKey)
        transportPagerAdapter = TransportPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = transportPagerAdapter
        // Swiping between pages updates both tabs and the analytics key through selectDirection.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectDirection(position,
                        journeyKey,
                        binding.tabBarDirection.toHeathrowTab,
                        binding.tabBarDirection.fromHeathrowTab)
            }
        })

        // Each tab listener sets both toggles explicitly and moves the pager. Setting isChecked
        // here overrides the ToggleButton's own toggle, so tapping the already checked tab keeps
        // it checked.
        binding.tabBarDirection.toHeathrowTab.setOnClickListener {
            binding.tabBarDirection.toHeathrowTab.isChecked = true
            binding.tabBarDirection.fromHeathrowTab.isChecked = false
            binding.viewPager.currentItem = 0
        }
        binding.tabBarDirection.fromHeathrowTab.setOnClickListener {
            binding.tabBarDirection.fromHeathrowTab.isChecked = true
            binding.tabBarDirection.toHeathrowTab.isChecked = false
            binding.viewPager.currentItem = 1
        }
        // The starting tab comes from the intent, and performClick runs the listener above, so the
        // pager moves as well.
        if (toAirport) {
            binding.tabBarDirection.toHeathrowTab.performClick()
        } else {
            binding.tabBarDirection.fromHeathrowTab.performClick()
        }
        // This listener is registered after the initial click, so it does not run during that
        // click. From then on, any change to the from tab sets the to tab to the opposite state.
        binding.tabBarDirection.fromHeathrowTab.setOnCheckedChangeListener { _, isChecked -> binding.tabBarDirection.toHeathrowTab.isChecked = !isChecked }
        requestLocationPermission()
        // The key is recorded from whichever tab ended up checked. Unlike selectDirection, this
        // does not call setCurrentJourney, which stays at the bare journeyKey set above.
        if (journeyKey != null && binding.tabBarDirection.toHeathrowTab.isChecked) {
            val key = String.format("%s:%s",
                    journeyKey, "toheathrow")
            AnalyticsTracker.setJourneyKey(key)
        } else if (journeyKey != null && binding.tabBarDirection.fromHeathrowTab.isChecked) {
            val key = String
                    .format("%s:%s", journeyKey, "fromheathrow")
            AnalyticsTracker.setJourneyKey(key)
        }
    }

    override fun onDestroy() {
        locationHelper?.disconnect()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            // A denial, or an empty result from an interrupted request, shows a toast and closes
            // the screen.
            REQUEST_CODE_LOCATION_PERMISSION ->
                if (grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLocation()
                } else {
                    Toast.makeText(this,
                            R.string.no_location_permission,
                            Toast.LENGTH_SHORT)
                            .show()
                    finish()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.trackScreenView(this, "Transport & Directions")

        // If location settings are off, enabling them is requested once, and on that resume the
        // client is not connected. On later resumes, connect is called until a location arrives.
        if (!settingsChecked && !LocationSettingsHelper.isEnabled(this)) {
            LocationSettingsHelper.requestEnable(this, 4)
            settingsChecked = true
        } else if (selectedLocation == null) {
            locationHelper?.connect()
        }
    }

    private companion object {
        private const val REQUEST_CODE_LOCATION_PERMISSION = 1
        private const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 3
    }
}
