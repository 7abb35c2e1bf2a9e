/*
 * Hosts a SearchFlightFragment that is built from the flight info and operation carried by the
 * launching intent, and routes back presses through it. onCreate sets the layout, reads
 * FlightSearchIntent and then calls setupFragment, which assigns searchFlightFragment; that
 * assignment must happen before any back press, since the back logic reads the fragment's dialogs.
 * Back handling first deals with the fragment's open dialogs, then lets the fragment consume the
 * press, and only falls back to the activity's dispatcher when it does not.
 */
package com.alterio.heathrow.flight.search

import android.os.Bundle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.intent.FlightSearchIntent
import com.alterio.heathrow.pref.HeathrowPreference
import extensions.TAG
import operation.FlightOperation2

/**
 * Search flight screen
 */
class SearchFlightActivity : HeathrowFragmentActivity() {
    private lateinit var searchFlightFragment: SearchFlightFragment
    /**
     * The setter keeps the same list instance and only replaces its contents, so any code holding
     * this list sees the new results.
     */
    var flightSearchResultList: FlightInfoList = FlightInfoList()
        set(value) {
            field.clear()
            field.addAll(value)
        }

    private fun setupFragment(flightInfo: FlightInfo?, operation: FlightOperation2) {
        val manager = supportFragmentManager
        searchFlightFragment = SearchFlightFragment.newInstance(flightInfo, operation)
        manager.beginTransaction().replace(AppResources.Id.fragmentContainer, searchFlightFragment,
            SearchFlightFragment.TAG).commit()
    }

    /**
     * With onboarding status 3, one press closes a showing dialog (the no-internet dialog first).
     * With any other status, a showing dialog makes the press do nothing. In both cases the press
     * reaches the fragment only when no dialog is showing.
     */
    fun backPressFlightSearchActivity() {
        val onboardingStatus = HeathrowPreference(HeathrowApplication.getContext()).getOnboardingFlowStatus()
        if (onboardingStatus == 3) {
            if (searchFlightFragment.noInternetDialog.isShowing) {
                searchFlightFragment.noInternetDialog.dismiss()
            } else if (searchFlightFragment.heathrowCommonDialog.isShowing) {
                searchFlightFragment.heathrowCommonDialog.dismiss()
            } else {
                // Default back navigation runs only when the fragment's onBackPress returns false,
                // meaning it did not handle the press itself.
                if (!searchFlightFragment.onBackPress()) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        } else {
            if (!searchFlightFragment.noInternetDialog.isShowing && !searchFlightFragment.heathrowCommonDialog.isShowing) {
                if (!searchFlightFragment.onBackPress()) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * The system back callback goes through the same dialog-aware logic as the explicit method.
     */
    @Deprecated("Deprecated in Java", ReplaceWith("backPressFlightSearchActivity()"))
    override fun onBackPressed() {
        backPressFlightSearchActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.Layout.activitySearchFlight)
        val flightSearchIntent = FlightSearchIntent(intent)
        setupFragment(operation = flightSearchIntent.flightOperation, flightInfo = flightSearchIntent.flightInfo)
    }

    override fun onResume() {
        super.onResume()
        // Each resume records a screen view named "Find Flights", including returns from other
        // screens.
        firebaseTracker.trackScreen(this, "Find Flights")
    }
}
