/*
 * Confirms that a journey was saved, showing the journey name and whether it belongs to an arrival
 * or a departure flight. Done returns RESULT_OK and closes, while close only finishes. If the
 * saved flight has a linked flight with no saved journey yet, a button offers to open that
 * flight's details, and tapping it also returns RESULT_OK.
 */
package com.alterio.heathrow.journey

import android.app.Activity
import android.view.LayoutInflater
import com.alterio.heathrow.HeathrowFragmentActivityBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.SaveJourneyCompleteIntent
import databinding.ActivitySaveJourneyCompleteBinding
import ui.ViewUtils

class SaveJourneyCompleteActivity : HeathrowFragmentActivityBinding<ActivitySaveJourneyCompleteBinding>() {
    override fun getBindingInflater(): (inflater: LayoutInflater) -> ActivitySaveJourneyCompleteBinding = ActivitySaveJourneyCompleteBinding::inflate

    override fun setupViews() {
        binding.btnClose.setOnClickListener { finish() }
        binding.btnDone.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        val intentData = SaveJourneyCompleteIntent(intent)
        // A missing flight falls back to a new FlightInfo, so the arrival or departure wording
        // then comes from that default's isArrivalFlight.
        val savedFlight = intentData.flightInfo ?: FlightInfo()
        val myJourney = intentData.myJourney
        val text = if (savedFlight.isArrivalFlight)
            this@SaveJourneyCompleteActivity.getString(R.string.text_my_arrival_journey)
        else
            this@SaveJourneyCompleteActivity.getString(R.string.text_my_departure_journey)
        if (myJourney == null) {
            // With no journey in the intent, the name is left blank.
            binding.txtJourneyName.text = ""
        } else {
            binding.txtJourneyName.text = myJourney.journeyName
        }
        binding.txtSaveCompleted.text = getString(R.string.text_my_journey_save_completed, text)
        // Offer a journey for the linked flight if none has been saved for it yet
        val linked = savedFlight.linkedFlight
        if (linked == null || linked.isJourneySaved) {
            ViewUtils.hide(binding.btnAddMoreJourney)
        } else {
            // The linked flight is marked as saved as soon as the button is offered, before the
            // user taps it.
            linked.isJourneySaved = true
            if (linked.isArrivalFlight)
                binding.btnAddMoreJourney.setText(R.string.text_button_arrival_journey)
            else
                binding.btnAddMoreJourney.setText(R.string.text_button_departure_journey)
        }
        binding.btnAddMoreJourney.setOnClickListener {
            // The !! relies on the button being hidden when linked is null, so this listener only
            // runs with a linked flight.
            val intent = FlightDetailsIntent(this@SaveJourneyCompleteActivity, linked!!)
            startActivity(intent)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
