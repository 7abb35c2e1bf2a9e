/*
 * Shows the journeys saved in the app database for one flight, and lets the user open one or start
 * a new transport search. initViews reads the flight from the launching intent, loads its journeys
 * by flight id and wires the list, the toolbar and the action button. Opening a journey's details
 * uses request code 0. A RESULT_OK coming back closes this screen and passes RESULT_OK up to its
 * own caller. onResume dereferences journeyListIntent with !!, so it relies on initViews having
 * set it first.
 */
package com.alterio.heathrow.journey.myjourney

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import com.alterio.heathrow.HeathrowFragmentActivityBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.intent.JourneyDetailsIntent
import com.alterio.heathrow.intent.MyJourneyListIntent
import com.alterio.heathrow.intent.TransportAndDirectionIntent
import com.alterio.heathrow.json.PublicRoute
import com.alterio.heathrow.util.AnalyticsTracker
import databinding.ActivityJourneyListBinding
import ui.ViewUtils
import repository.JourneyRepository
import adapter.MyJourneyListAdapter

class MyJourneyListActivity : HeathrowFragmentActivityBinding<ActivityJourneyListBinding>() {

    /**
     * Set once in initViews and read again in onResume for the screen-view name.
     */
    private var journeyListIntent: MyJourneyListIntent? = null

    private companion object

    override fun getBindingFactory(): (LayoutInflater) -> ActivityJourneyListBinding =
        ActivityJourneyListBinding::inflate

    override fun initViews() {
        journeyListIntent = MyJourneyListIntent(intent)
        val flightInfo = journeyListIntent!!.flightInfo

        activityBinding.toolbar.backButton.setOnClickListener { finish() }
        // The same isArrival flag chooses the title here, the search direction in the action
        // button and the analytics name in onResume.
        activityBinding.toolbar.titleText.text = if (flightInfo.isArrival) getString(R.string.my_arrival_journey) else getString(R.string.my_departure_journey)
        val db = (applicationContext as HeathrowApplication).database
        val journeys = JourneyRepository(db).getJourneys(flightInfo.flightId)
        activityBinding.journeyList.apply {
            adapter = MyJourneyListAdapter(this@MyJourneyListActivity, journeys)
            // The adapter's item is cast to PublicRoute, and the adapter also supplies the label
            // passed on to the details screen.
            setOnItemClickListener { parent, _, position, _ ->
                val myRoute = parent.getItemAtPosition(position) as PublicRoute
                val label = (parent.adapter as MyJourneyListAdapter).getJourneyLabel(position)
                // Only routes whose parts are not null open the details screen, so tapping any
                // other row does nothing.
                if (myRoute.getRouteParts() != null) {
                    // Request code 0 must match the check in onActivityResult, or a confirmed
                    // journey would not close this list.
                    startActivityForResult(JourneyDetailsIntent(this@MyJourneyListActivity, flightInfo, myRoute, label, false), 0)
                }
            }
        }
        activityBinding.actionButton.apply {
            setOnClickListener {
                // For an arrival the search starts at the destination terminal at the scheduled
                // arrival time, going away from Heathrow. For a departure it uses the origin
                // terminal and departure time, going to Heathrow.
                val (terminalCode, time, toHeathrow) = if (flightInfo.isArrival) {
                    Triple(flightInfo.destTerminalCode, flightInfo.scheduledArrivalTime, false)
                } else {
                    Triple(flightInfo.originTerminalCode, flightInfo.scheduledDepartureTime, true)
                }

                startActivity(
                    TransportAndDirectionIntent(
                        this@MyJourneyListActivity,
                        flightInfo,
                        terminalCode,
                        toHeathrow,
                        time,
                        AnalyticsTracker.getTrackingSource()
                    )
                )
                // The list is closed once the search screen starts, so Back from the search does
                // not return here.
                finish()
            }
        }

        // With no saved journeys the list is swapped for the empty view. Otherwise the default
        // layout visibility is left as it is.
        if (journeys.isEmpty()) {
            ViewUtils.hide(activityBinding.journeyList)
            ViewUtils.show(activityBinding.emptyView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other request codes, and cancelled results, leave this screen open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (journeyListIntent!!.flightInfo.isArrival) {
            firebaseTracker.logScreenView(this, "My Onward Journey")
        } else {
            firebaseTracker.logScreenView(this, "My Departure Journey")
        }
    }
}
