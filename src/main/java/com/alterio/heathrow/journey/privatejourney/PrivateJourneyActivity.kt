/*
 * Shows the step-by-step instructions for a single private route handed over in the launching
 * intent. If the intent carries no route, it shows a short error toast and finishes without
 * building any views. Otherwise the list gets a header summarising the route's end points,
 * distance and duration. It also gets a footer whose direction button opens the route on the map.
 * The instructions themselves come from PrivateInstructionsAdapter.
 */
package com.alterio.heathrow.journey.privatejourney

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.alterio.heathrow.HeathrowFragmentActivityBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.JourneyMapIntent
import com.alterio.heathrow.intent.PrivateJourneyIntent
import com.alterio.heathrow.json.PrivateRoute
import com.alterio.heathrow.json.Route
import databinding.ActivityPrivateJourneyBinding
import adapter.PrivateInstructionsAdapter

class PrivateJourneyActivity : HeathrowFragmentActivityBinding<ActivityPrivateJourneyBinding>() {

    override fun getBindingFactory(): (LayoutInflater) -> ActivityPrivateJourneyBinding =
        ActivityPrivateJourneyBinding::inflate

    override fun initViews() {
        // Inside the initializer, intent still means the Activity's own intent. After this line
        // the name refers to the wrapper.
        val intent = PrivateJourneyIntent(intent)
        val privateRoute = intent.journeyRoute
        val journeyNumber = intent.journeyNumber
        if (privateRoute == null) {
            Toast.makeText(applicationContext, getString(R.string.error_no_route), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            activityBinding.toolbar.backButton.setOnClickListener { finish() }
            // The number is the one the list screen sends, which is the list position plus one.
            activityBinding.toolbar.titleText.text = getString(R.string.transport_journey_name_format, journeyNumber)

            val headerView = createHeaderView(activityBinding.privateJourneyList, privateRoute)
            val footerView = createFooterView(activityBinding.privateJourneyList, privateRoute)

            activityBinding.privateJourneyList.apply {
                // Passing false makes the header unselectable, so taps on it are not treated as
                // item clicks. Header and footer are added before the adapter, as older ListView
                // versions require.
                addHeaderView(headerView, null, false)
                addFooterView(footerView)
                adapter = PrivateInstructionsAdapter(
                    this@PrivateJourneyActivity,
                    privateRoute.getInstructions(),
                    privateRoute.getToPointName()
                )
            }
        }
    }

    private fun createHeaderView(parent: ListView, route: PrivateRoute): View {
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.adapter_private_journey_header_item, parent, false)
        // The point names may hold HTML. Formatting them with %s turns the parsed text into plain
        // strings, so the markup is dropped rather than styled.
        headerView.findViewById<TextView>(R.id.journeyTextView).text = "%s - %s".format(
            Html.fromHtml(route.getFromPointName()),
            Html.fromHtml(route.getToPointName())
        )
        headerView.findViewById<TextView>(R.id.distanceTextView).text =
            route.getDistanceDesc()
        headerView.findViewById<TextView>(R.id.durationTextView).text =
            route.getDuration()
        return headerView
    }

    private fun createFooterView(parent: ListView, route: PrivateRoute): View {
        val footerView = LayoutInflater.from(this)
            .inflate(R.layout.adapter_journey_button, parent, false)
        // The shared button layout also has a save button, which is hidden because this screen has
        // no save action.
        footerView.findViewById<Button>(R.id.btnSaveJourney).visibility = View.GONE
        footerView.findViewById<Button>(R.id.btnDirection).apply {
            setOnClickListener {
                // JourneyMapIntent takes a list of Route, so the single PrivateRoute is wrapped in
                // a one-item list.
                val routes = ArrayList<Route>()
                routes.add(route)
                startActivity(JourneyMapIntent(this@PrivateJourneyActivity, routes))
            }
        }
        return footerView
    }
}
