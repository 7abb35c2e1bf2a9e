/*
 * Shows the Heathrow train timetable as two toggle-button tabs kept in step with a two-page
 * ViewPager, where page 0 is Heathrow Express and page 1 is Heathrow Connect. Tapping a tab moves
 * the pager, and each page change checks the matching tab again and sends a screen-view event and
 * a track event keyed "origin:service". The Express view is tracked directly at the end of
 * initViews because ViewPager reports no selection for the page it starts on.
 */
package com.alterio.heathrow

import com.alterio.heathrow.adapter.TrainTimetablePagerAdapter

import android.view.LayoutInflater
import android.widget.ToggleButton

import androidx.viewpager.widget.ViewPager

import com.alterio.heathrow.intent.TrainTimetableIntent
import com.alterio.heathrow.util.AdobeAnalyticsGateway

import com.alterio.heathrow.databinding.ActivityTrainTimetableBinding

class TrainTimeTableActivity : HeathrowFragmentActivityBinding<ActivityTrainTimetableBinding>() {

    private companion object {}

    override fun getBindingInflater(): (LayoutInflater) -> ActivityTrainTimetableBinding {
        return ActivityTrainTimetableBinding::inflate
    }

    override fun initViews() {

        // receive data from intent
        val train = TrainTimetableIntent(this.intent)
        val departure = train.departure
        val terminal = train.terminalNumber
        val origin = train.origin

        // title by type
        binding.toolbar.tvTitle.text = if (departure) getString(R.string.text_train_timetable_from) else {getString(R.string.text_train_timetable_to)}

        // on click back button action, just finish activity
        binding.toolbar.btnBack.setOnClickListener { finish() }

        // tabs
        val heathrowExpressTab = binding.viewTabs.firstTab
        heathrowExpressTab.setText(R.string.train_heathrow_express)

        val heathrowConnectTab = binding.viewTabs.secondTab
        heathrowConnectTab.setText(R.string.train_heathrow_connect)

        // Matches the pager's starting page 0.
        heathrowExpressTab.isChecked = true

        // configure viewpager & adapter
        val trainTimeTable = binding.viewPager
        // The adapter receives the direction flag and the terminal number from the intent.
        trainTimeTable.adapter = TrainTimetablePagerAdapter(this.supportFragmentManager, departure, terminal)
        trainTimeTable.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Any position other than 0 is treated as the Connect page.
                if (position == 0) {
                    selectTab(heathrowExpressTab, heathrowConnectTab)
                    // For example, the origin "home" gives the key "home:heathrowexpress" for both
                    // events.
                    AdobeAnalyticsGateway.trackScreenView(String.format("%s:%s", origin, "heathrowexpress"))
                    AdobeAnalyticsGateway.track(String.format("%s:%s", origin, "heathrowexpress"), null)
                } else {
                    selectTab(heathrowConnectTab, heathrowExpressTab)
                    AdobeAnalyticsGateway.trackScreenView(String.format("%s:%s", origin, "heathrowconnect"))
                    AdobeAnalyticsGateway.track(String.format("%s:%s", origin, "heathrowconnect"), null)
                }
            }
        })

        heathrowExpressTab.setOnClickListener {
            selectTab(heathrowExpressTab, heathrowConnectTab)
            // Changing the page also fires onPageSelected, which checks the tabs again and records
            // analytics. Tapping the tab of the page already shown causes no page change, so
            // nothing is tracked.
            trainTimeTable.currentItem = 0
        }
        heathrowConnectTab.setOnClickListener {
            selectTab(heathrowConnectTab, heathrowExpressTab)
            trainTimeTable.currentItem = 1
        }

        // tracking express train as default
        AdobeAnalyticsGateway.trackScreenView(String.format("%s:%s", origin, "heathrowexpress"))
        AdobeAnalyticsGateway.track(String.format("%s:%s", origin, "heathrowexpress"), null)
    }

    /**
     * Clicking a ToggleButton flips its own checked state before its click listener runs, so
     * setting both states here keeps exactly one tab checked, even when the checked tab is tapped
     * again.
     */
    private fun selectTab(activatedTab: ToggleButton, deactivatedTab: ToggleButton) {
        activatedTab.isChecked = true
        deactivatedTab.isChecked = false
    }
}
