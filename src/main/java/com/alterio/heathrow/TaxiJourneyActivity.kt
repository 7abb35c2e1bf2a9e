/*
 * Shows the private-transport screen for a trip to or from Heathrow, wiring each taxi booking view
 * to email, dial and in-app booking actions and filling in the journey duration from a network
 * response. initViews reads the intent, sets up the views and registers the request for the chosen
 * direction with the shared CacheObservable, keyed by this activity's hashCode. onResume
 * subscribes transportObserver with the same request id and key, and onPause disposes by that key,
 * so the direction flag set in initViews decides which request both calls refer to.
 */
package com.alterio.heathrow

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Toast

import com.alterio.heathrow.intent.JourneyListIntent
import com.alterio.heathrow.intent.TaxiJourneyIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.PrivateTransportResponse
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.HtmlEscaper
import com.alterio.heathrow.view.TaxiBookingView
import com.alterio.heathrow.view.TaxiBookingView.TaxiBookingListener

import com.alterio.heathrow.databinding.ActivityTaxiJourneyBinding

import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.PrivateTransportRequest

import timber.log.Timber

class TaxiJourneyActivity : HeathrowFragmentActivityBinding<ActivityTaxiJourneyBinding>() {

    /**
     * Every call on this shared cache uses this activity's hashCode as its key, so registration,
     * subscription and disposal all refer to the same entry.
     */
    private val requestManager = CacheObservable.getInstance()

    override fun getBindingInflater(): (LayoutInflater) -> ActivityTaxiJourneyBinding {
        return ActivityTaxiJourneyBinding::inflate
    }

    override fun initViews() {

        // Receive intent data
        val journeyIntent: JourneyListIntent = TaxiJourneyIntent(this.intent)
        // Kept in a field because onResume reads it again to pick the request id to subscribe to.
        this.toHeathrow = journeyIntent.toAirport
        val tripPlannerLocation = journeyIntent.tripPlannerLocation
        val postcode = journeyIntent.postcode

        binding.toolbar.btnBack.setOnClickListener { finish() }
        binding.toolbar.tvTitle.text = if (this.toHeathrow) getString(R.string.transport_to_heathrow) else getString(R.string.transport_from_heathrow)

        val premiumTaxis = binding.premiumTaxis
        // Falls back to "myflights" when no screen name is set, and becomes the prefix of the
        // booking analytics key.
        val journeyTitle = AdobeAnalyticsGateway.screenName ?: "myflights"

        // With no children nothing is wired; otherwise each child is visited by index.
        premiumTaxis.childCount.takeIf { it >= 1 }?.let { it ->
            (0 until it).forEach {
                // The cast throws ClassCastException if any child of premiumTaxis is not a
                // TaxiBookingView.
                val premiumTaxiView = premiumTaxis.getChildAt(it) as TaxiBookingView
                premiumTaxiView.setOnTaxiBooking(object : TaxiBookingListener {
                    override fun onEmailClick(email: String) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
                        startActivity(Intent.createChooser(emailIntent, getString(R.string.text_send_email)))
                    }

                    override fun onPhoneClick(phoneNumber: String) {
                        // If the dialer cannot be started, for example when no app handles
                        // ACTION_DIAL, the exception is caught and a toast is shown instead.
                        try {
                            val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phoneNumber)))
                            startActivity(phoneIntent)
                        } catch (ex: Exception) {
                            Toast.makeText(applicationContext, getString(R.string.error_call_not_possible), Toast.LENGTH_LONG).show()
                            Timber.d(ex.localizedMessage)
                        }
                    }

                    override fun onBookClick(url: String, title: String) {
                        startActivity(WebViewIntent(this@TaxiJourneyActivity, title, url))

                        // For example, a null screen name and the title "Taxi" give the key
                        // "myflights:Taxi", with the title passed through HtmlEscaper first.
                        val key = String.format("%s:%s", journeyTitle, HtmlEscaper.escape(title))
                        AdobeAnalyticsGateway.trackScreenView(key)
                    }
                })
            }
        }

        val request = PrivateTransportRequest(this.applicationContext)

        // Fetch data
        if (toHeathrow) {
            // The two requests take the trip planner location and the postcode in opposite
            // argument orders.
            requestManager.cacheObservable(R.id.rx_id_get_private_transport_to_heathrow, this.hashCode(), request.getTransportToHeathrow(tripPlannerLocation, postcode))
        } else {
            requestManager.cacheObservable(R.id.rx_id_get_private_transport_from_heathrow, this.hashCode(), request.getTransportFromHeathrow(postcode, tripPlannerLocation))
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops this activity's subscription while it is paused; onResume subscribes again.
        requestManager.dispose(this.hashCode())
    }

    override fun onResume() {
        super.onResume()

        // Update UI when request is received - which may have already happened if Activity is resumed.
        if (this.toHeathrow) {
            requestManager.subscribe(R.id.rx_id_get_private_transport_to_heathrow, this.hashCode(), transportObserver)
        } else {
            requestManager.subscribe(R.id.rx_id_get_private_transport_from_heathrow, this.hashCode(), transportObserver)
        }
    }

    /**
     * Stays false until initViews copies the direction from the intent.
     */
    private var toHeathrow = false

    /**
     * Observer that updates the UI when a private transport request has finished.
     */
    private val transportObserver = object : ErrorHandlingObserver<PrivateTransportResponse>() {
        // Populate UI
        override fun onNext(response: PrivateTransportResponse) {
            super.onNext(response)
            val routes = response.routes
            // A null or empty route list leaves the duration text unchanged.
            if (routes?.isNotEmpty() == true) {
                // Just use duration of first route?
                binding.tvDuration.text = routes[0].duration
            }
        }

        // Handle errors
        override fun onError(e: CommonError) {
            super.onError(e)
            Timber.d("%s %s", e?.errDesc, e?.errCode)
        }

    }
}
