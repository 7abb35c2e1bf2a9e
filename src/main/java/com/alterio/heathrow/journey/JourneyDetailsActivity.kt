/*
 * Lists one journey's route parts, read from a JourneyDetailsIntent, with a footer holding save
 * and directions buttons, and list rows can open a ticket purchase. Saving goes through a naming
 * dialog, stores a MyJourney, and then starts the completion screen with request code 0. A
 * RESULT_OK from that screen passes RESULT_OK back and closes this one.
 */
package com.alterio.heathrow.journey

import adapter.RouteAdapter
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.alterio.heathrow.HeathrowFragmentActivityBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.databinding.ActivityJourneyDetailsBinding
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.fragment.DialogTags
import com.alterio.heathrow.fragment.SaveJourneyDialog
import com.alterio.heathrow.intent.BuyPublicTransportTicketIntent
import com.alterio.heathrow.intent.JourneyDetailsIntent
import com.alterio.heathrow.intent.JourneyMapIntent
import com.alterio.heathrow.intent.SaveJourneyCompleteIntent
import com.alterio.heathrow.json.MyJourney
import com.alterio.heathrow.json.PublicRoute
import com.alterio.heathrow.util.AnalyticsTracker
import com.alterio.heathrow.util.JourneyStorage
import ui.ViewUtils

class JourneyDetailsActivity : HeathrowFragmentActivityBinding<ActivityJourneyDetailsBinding>() {
	override fun getBindingInflater(): (LayoutInflater) -> ActivityJourneyDetailsBinding =
		ActivityJourneyDetailsBinding::inflate

	override fun setupViews() {
		binding.toolbar.btnBack.setOnClickListener {
			finish()
		}

		val intent = JourneyDetailsIntent(intent)
		val flightInfo = intent.flightInfo
		val journeyName =  intent.journeyNumber
		binding.toolbar.tvTitle.text = journeyName

		// The footer is inflated without a parent and added before the adapter is set below.
		val listFooter = LayoutInflater.from(this).inflate(R.layout.adapter_journey_button, null, false)
		binding.listView.addFooterView(listFooter)
		val btnSave  = listFooter.findViewById<View>(R.id.btnSaveJourney) as Button
		// Only the save button depends on the intent flag; directions is always shown.
		if(!intent.enabledSave)
			ViewUtils.hide(btnSave)

		val journey = intent.journey

		// Null when the intent carries no journey. The same list feeds the adapter, the map and
		// the save.
		val routeList = journey?.routeParts
		btnSave.setOnClickListener { view -> showSaveJourneyDialog(journeyName, this, flightInfo, journey, routeList, view) }

		val btnDirection = listFooter.findViewById<View>(R.id.btnDirection) as Button
		btnDirection.setOnClickListener { view ->
			openJourneyMap(routeList, this, view)
		}

		val adapter = RouteAdapter(this, routeList)
		adapter.setOnTicketClick { ticketUrl ->
			openBuyTicket(this, ticketUrl)
		}
		binding.listView.adapter = adapter

		AnalyticsTracker.trackScreen(String.format("%s:%s", AnalyticsTracker.getCurrentScreen(), journeyName))
	}

	private companion object {
		/**
		 * The companion helpers take the activity as a parameter, since the companion has no
		 * instance of its own.
		 */
		private fun showSaveJourneyDialog(
			journeyName: String?,
			activity: JourneyDetailsActivity,
			flightInfo: FlightInfo,
			journey: PublicRoute?,
			routeList: List<*>?,
			view: View
		) {
			val saveJourneyDialog = SaveJourneyDialog.newInstance(journeyName)
			// The name typed in the dialog is saved, not the journeyName the dialog was opened
			// with.
			saveJourneyDialog.setOnSaveListener { name ->
				saveJourney(activity, flightInfo, saveJourneyDialog, journey, routeList, name)
			}
			saveJourneyDialog.show(activity.supportFragmentManager, DialogTags.saveJourney)
		}

		private fun saveJourney(
			activity: JourneyDetailsActivity,
			flightInfo: FlightInfo, saveJourneyDialog: SaveJourneyDialog,
			journey: PublicRoute?,
			routeList: List<*>?,
			journeyName: String?
		) {
			val saveJourney = MyJourney().apply {
				flightId = flightInfo.flightId
				setJourneyName(journeyName)
				arrivalTime = journey!!.getArrivalTime()
				departureTime = journey.getDepartureTime()
				duration = journey.duration
				setRouteParts(routeList)
			}

			// The journey is stored under the flight id before the completion screen starts, and
			// the dialog is dismissed last.
			JourneyStorage.saveJourney(activity, flightInfo.flightId, saveJourney)
			activity.startActivityForResult(SaveJourneyCompleteIntent(activity, flightInfo, saveJourney), 0)
			saveJourneyDialog.dismiss()
		}

		private fun openJourneyMap(
			list: List<*>?,
			activity: JourneyDetailsActivity,
			view: View
		) {
			// Does nothing for a null list; otherwise the parts are copied into a new ArrayList
			// for the map intent.
			list?.let {
				val arrayList = ArrayList(it)
				activity.startActivity(JourneyMapIntent(activity, arrayList))
			}
		}

		private fun openBuyTicket(activity: JourneyDetailsActivity, ticketUrl: String?) {
			activity.startActivity(BuyPublicTransportTicketIntent(activity, ticketUrl))
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Example: the completion screen returns RESULT_OK for code 0, so this screen also reports
		// RESULT_OK and finishes. Any other result keeps it open.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK)
			finish()
		}
	}
}
