/*
 * Requests public transport routes to or from Heathrow for the trip carried in the launching
 * intent, and lists them. setupViews reads the intent, wires the toolbar and the list taps, shows
 * the progress bar and starts the request through the shared RequestManager. The request is keyed
 * by the rx id for the direction and by this activity's hashCode. onResume attaches
 * RouteListObserver to that same pair and onPause detaches it, so the observer is connected only
 * between those two calls. Tapping a route opens its details with request code 0, and a RESULT_OK
 * from there is passed back and closes this list.
 */
package com.alterio.heathrow.journey

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import adapter.JourneyListAdapter
import com.alterio.heathrow.HeathrowFragmentActivityBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.JourneyDetailsIntent
import com.alterio.heathrow.intent.JourneyListIntent
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.PublicRoute
import com.alterio.heathrow.json.PublicTransportResponse
import databinding.ActivityJourneyListBinding
import ui.ViewUtils
import network.PrivateTransportRequest
import network.RequestManager
import network.ResponseObserver

class JourneyListActivity : HeathrowFragmentActivityBinding<ActivityJourneyListBinding>() {

    override fun getBindingInflater(): (inflater: LayoutInflater) -> ActivityJourneyListBinding = ActivityJourneyListBinding::inflate

    /**
     * Requests are tied to this activity by its hashCode, so execute, attach and detach must all
     * use the same rx id and key.
     */
    private val rxManager: RequestManager = RequestManager.getInstance()

    private val routeObserver = RouteListObserver()

    /**
     * This flag is read again in onResume to choose which rx id to attach to, so it has to match
     * the direction used for execute in setupViews.
     */
    private var toHeathrow: Boolean = false

    public override fun setupViews() {
        val listIntent = JourneyListIntent(intent)
        val flight = listIntent.flightInfo
        toHeathrow = listIntent.isToAirport
        val location = listIntent.tripPlannerLocation
        val postcode = listIntent.postcode
        val time = listIntent.time
        val mode = listIntent.mode

        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.toolbar.titleText.text = if(toHeathrow)
            getString(R.string.transport_to_heathrow)
        else
            getString(R.string.transport_from_heathrow)

        // Only routes with non-null routeParts open the details screen, and taps on other rows are
        // ignored. The label is taken from the adapter so the details screen shows the same label
        // as the row.
        binding.journeyListView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position) as PublicRoute
            val label = (parent.adapter as JourneyListAdapter).getItemLabel(position)
            if (item.routeParts != null) {
                val intent = JourneyDetailsIntent(
                        this@JourneyListActivity,
                        flight,
                        item,
                        label,
                        true)
                // Request code 0 is the value that onActivityResult checks for.
                startActivityForResult(intent, 0)
            }
        }

        ViewUtils.show(binding.progressBarView)
        val request = PrivateTransportRequest(applicationContext)
        // The argument order differs by direction: towards Heathrow passes location then postcode,
        // and away from Heathrow passes postcode then location.
        if (toHeathrow) {
            rxManager.execute(R.id.rx_id_get_public_transport_to_heathrow,
                    hashCode(),
                    request.toHeathrow(location, postcode, time, mode))
        } else {
            rxManager.execute(R.id.rx_id_get_public_transport_from_heathrow,
                    hashCode(),
                    request.fromHeathrow(postcode, location, time, mode))
        }
        findViewById<View>(R.id.addNewJourneyButton).setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RESULT_OK from the details screen is forwarded to this activity's caller and the list
        // closes, so the flow unwinds in one step.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onPause() {
        rxManager.detach(hashCode())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if(toHeathrow) {
            rxManager.attach(R.id.rx_id_get_public_transport_to_heathrow,
                    hashCode(),
                    routeObserver)
        } else {
            rxManager.attach(R.id.rx_id_get_public_transport_from_heathrow,
                    hashCode(),
                    routeObserver)
        }
    }

    /**
     * onNext hides the empty view and hands the routes to showRoutes, while onError replaces the
     * spinner with a message.
     */
    private inner class RouteListObserver : ResponseObserver<PublicTransportResponse>() {
        override fun onNext(response: PublicTransportResponse) {
            ViewUtils.hide(binding.emptyView)
            showRoutes(response.routes)
        }

        private fun showRoutes(routes: List<PublicRoute>?) {
            ViewUtils.hide(binding.progressBarView)
            // A null list and an empty list both show the "no journeys found" text.
            if (routes.isNullOrEmpty()) {
                binding.emptyText.setText(R.string.transport_no_journeys_found)
                ViewUtils.show(binding.emptyView)
            } else {
                binding.journeyListView.adapter = JourneyListAdapter(this@JourneyListActivity, routes)
                // A single route is opened straight away
                if (routes.size == 1) {
                    // performItemClick goes through the click listener set in setupViews. A single
                    // route with null routeParts therefore stays on the list instead of opening.
                    binding.journeyListView.performItemClick(binding.journeyListView, 0, -1L)
                }
            }
        }

        override fun onError(error: CommonError) {
            ViewUtils.hide(binding.progressBarView)
            // An errCode of -1 shows the network error text, and any other code is reported as no
            // journeys found.
            binding.emptyText.setText(
                    if (error.errCode == -1)
                        getString(R.string.network_error)
                    else
                        getString(R.string.transport_no_journeys_found)
            )
            ViewUtils.show(binding.emptyView)
        }
    }
}
