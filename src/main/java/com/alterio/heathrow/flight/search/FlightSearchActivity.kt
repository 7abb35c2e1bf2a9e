/*
 * Hosts the flight search screen. onCreate reads the flight and operation from the launching
 * intent and installs a FlightSearchFragment built from them. Back presses go through that
 * fragment and its dialogs before default back handling runs.
 */
package com.alterio.heathrow.flight.search

import android.os.Bundle
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.FlightSearchIntent
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.tagOf

class FlightSearchActivity : HeathrowFragmentActivity() {

    /**
     * Assigned in setupFragment during onCreate, and the back-press logic reads its dialogs, so
     * that logic must not run before then.
     */
    lateinit var flightSearchFragment: FlightSearchFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flight_search)
        val intentExtra = FlightSearchIntent(intent)
        val flightOperation = intentExtra.flightOperation
        val flightInfo = intentExtra.flightInfo
        setupFragment(flightInfo, flightOperation)
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreenView(this, "Find Flights")
    }

    private fun setupFragment(flightInfo: FlightInfo?, flightOperation: FlightOperation) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        flightSearchFragment = FlightSearchFragment.newInstance(flightInfo, flightOperation)
        // replace removes any fragment already in the container, so only this instance stays
        // there.
        fragmentTransaction.replace(R.id.fragment_container, flightSearchFragment, tagOf(FlightSearchFragment))
        fragmentTransaction.commit()
    }

    /**
     * The setter never stores value as the field; it clears the existing list and copies the new
     * items in, so the field keeps the same FlightInfoList instance.
     */
    var flightSearchResultList: FlightInfoList = FlightInfoList()
        set(value) {
            this@FlightSearchActivity.flightSearchResultList.clear()
            this@FlightSearchActivity.flightSearchResultList.addAll(value)
        }

    fun backPressFlightSearchActivity() {
        if (flightSearchFragment.heathrowCommonDialog.isShowing) {
            flightSearchFragment.heathrowCommonDialog.dismiss()
        } else {
            val launchingAppState = HeathrowPreference(HeathrowApplication.context).onboardingFlowStatus
            var isOnBackPress = true
            // With onboarding status 3, an open no-internet dialog is dismissed and the press is
            // consumed, and otherwise the fragment decides. With any other status, an open
            // no-internet dialog leaves isOnBackPress true, so the press does nothing.
            if (launchingAppState == 3) {
                isOnBackPress = if (flightSearchFragment.noInternetDialog.getIsShowing()) {
                    flightSearchFragment.noInternetDialog.dismiss()
                    true
                } else {
                    flightSearchFragment.onBackPress()
                }
            } else if (!flightSearchFragment.noInternetDialog.getIsShowing()) {
                isOnBackPress = flightSearchFragment.onBackPress()
            }
            // The dispatcher's default back behaviour runs only when the fragment reports it did
            // not handle the press.
            if (!isOnBackPress) {
                super.getOnBackPressedDispatcher().onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        backPressFlightSearchActivity()
    }
}
