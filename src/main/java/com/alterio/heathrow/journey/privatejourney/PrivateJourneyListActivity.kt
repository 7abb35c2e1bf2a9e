/*
 * Requests private transport routes between Heathrow and a chosen location or postcode, and lists
 * them. initViews records the direction and mode, shows a progress bar and starts a RequestManager
 * request. The request is keyed by a direction-specific id plus this activity's hashCode. onResume
 * attaches ResponseSubscriber under that same id and key, and onPause removes it, so results reach
 * the views only while the screen is resumed. A response fills the list or shows the empty view,
 * and tapping a route opens PrivateJourneyActivity.
 */
package com.alterio.heathrow.journey.privatejourney

import android.view.LayoutInflater
import com.alterio.heathrow.HeathrowFragmentActivityBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.JourneyListIntent
import com.alterio.heathrow.intent.PrivateJourneyIntent
import com.alterio.heathrow.intent.PrivateJourneyListIntent
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.PrivateRoute
import com.alterio.heathrow.json.PrivateTransportResponse
import databinding.ActivityJourneyListBinding
import ui.ViewUtils
import k4.PrivateTransportRequest
import k4.RequestManager
import k4.ResponseObserver
import adapter.PrivateRoutesAdapter

class PrivateJourneyListActivity : HeathrowFragmentActivityBinding<ActivityJourneyListBinding>() {

    /**
     * Set in initViews. onResume reads it to pick the request id, so it must match the id the
     * request was started with.
     */
    private var toHeathrow = false
    /**
     * Mode from the intent, passed to both the routes adapter and the detail intent.
     */
    private var journeyType = 0
    private val requestManager = RequestManager.getInstance()
    /**
     * One subscriber instance is reused each time the screen resumes.
     */
    private val responseCallback = ResponseSubscriber()

    override fun getBindingFactory(): (LayoutInflater) -> ActivityJourneyListBinding =
        ActivityJourneyListBinding::inflate

    override fun initViews() {
        val intent: JourneyListIntent = PrivateJourneyListIntent(intent)
        toHeathrow = intent.toAirport
        val tripPlannerLocation = intent.getTripPlannerLocation()
        val postcode = intent.getPostcode()
        journeyType = intent.mode

        activityBinding.toolbar.backButton.setOnClickListener { finish() }
        activityBinding.toolbar.titleText.text =
            if (toHeathrow) getString(R.string.transport_to_heathrow) else getString(R.string.transport_from_heathrow)
        activityBinding.journeyList.setOnItemClickListener { parent, _, position, _ ->
            val privateRoute = parent.getItemAtPosition(position) as PrivateRoute
            startActivity(
                PrivateJourneyIntent(this, journeyType, privateRoute, position + 1)
            )
        }

        ViewUtils.show(activityBinding.progressBarView)

        PrivateTransportRequest(applicationContext).apply {
            // The two requests take location and postcode in opposite argument order.
            if (toHeathrow) requestManager.startRequest(
                R.id.rx_id_get_private_transport_to_heathrow, this@PrivateJourneyListActivity.hashCode(), getRoutesToHeathrow(
                    tripPlannerLocation, postcode
                )
            ) else requestManager.startRequest(
                R.id.rx_id_get_private_transport_from_heathrow, this@PrivateJourneyListActivity.hashCode(), getRoutesFromHeathrow(
                    postcode, tripPlannerLocation
                )
            )
        }

        // On this screen the action button only closes it.
        activityBinding.actionButton.setOnClickListener { finish() }
    }

    override fun onPause() {
        // Observers are removed before super.onPause, using the same hashCode key under which they
        // were registered.
        requestManager.removeObservers(hashCode())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (toHeathrow)
            requestManager.observe<PrivateTransportResponse>(
                R.id.rx_id_get_private_transport_to_heathrow, hashCode(), responseCallback
            )
        else
            requestManager.observe<PrivateTransportResponse>(
                R.id.rx_id_get_private_transport_from_heathrow, hashCode(), responseCallback
            )
    }

    private inner class ResponseSubscriber : ResponseObserver<PrivateTransportResponse>() {
        override fun onNext(response: PrivateTransportResponse) {
            activityBinding.apply {
                ViewUtils.hide(progressBarView)
                val routes = response.getRoutes()
                // A null or empty route list shows the empty view instead of an adapter.
                if (routes != null && routes.isNotEmpty()) {
                    val privateRoutesAdapter =
                        PrivateRoutesAdapter(applicationContext, journeyType, routes)
                    journeyList.adapter = privateRoutesAdapter
                    // A single route is opened straight away
                    if (routes.size == 1) journeyList.performItemClick(journeyList, 0, -1)
                } else ViewUtils.show(emptyView)
            }
        }

        override fun onError(error: CommonError) {
            activityBinding.apply {
                ViewUtils.hide(progressBarView)
                emptyText.text =
                    if (error.getErrCode() == -1) getString(R.string.network_error) else getString(
                        R.string.transport_no_journeys_found
                    )
                ViewUtils.show(emptyView)
            }
        }
    }
}
