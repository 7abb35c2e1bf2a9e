/*
 * Shows the user's flights in a vertical list on the watch and opens a detail screen when a row is
 * tapped. The view model's LiveData refills the list and toggles the loading and message views.
 * Push notifications and ambient-mode changes go straight to the adapter. Between onResume and
 * onPause the activity listens for Wearable data changes and hands each buffer to the view model.
 */
package com.alterio.heathrow.myflight

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.wear.ambient.AmbientModeSupport
import com.alterio.heathrow.FlightDetailIntent
import com.alterio.heathrow.base.BaseActivity
import com.alterio.heathrow.databinding.ActivityMyFlightBinding
import com.alterio.heathrow.model.Flight
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.Wearable
import androidx.lifecycle.ViewModelProvider

class MyFlightActivity : BaseActivity(), DataClient.OnDataChangedListener {

    private lateinit var binding: ActivityMyFlightBinding
    private lateinit var viewModel: MyFlightViewModel
    /**
     * Passed to the adapter at creation. updateFlightList refills this same list instead of
     * assigning a new one, then tells the adapter to redraw.
     */
    private val flightList = ArrayList<Flight>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFlightBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.myFlightList.apply {
                layoutManager = LinearLayoutManager(this@MyFlightActivity, LinearLayoutManager.VERTICAL, false)
                adapter = MyFlightListAdapter(flightList, object : MyFlightListAdapter.OnItemClickListener {
                    override fun onItemClick(flightInfo: Flight) {
                        startActivity(FlightDetailIntent(this@MyFlightActivity, flightInfo))
                    }
                })
                setHasFixedSize(true)
            }
        }

        // Set up after the binding so the observers registered in viewModelObserver can reach the
        // views; the first-start log is requested on each onCreate, including after recreation.
        viewModel = ViewModelProvider(this)[MyFlightViewModel::class.java].also {
            it.sendFirstTimeStartAppLog()
        }

        viewModelObserver()
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered here and removed in onPause, so data events arrive only while
        // the screen is in the foreground; the phone-app check and the list request repeat on
        // every resume.
        Wearable.getDataClient(this).addListener(this)
        viewModel.checkIfPhoneHasApp()
        viewModel.notifyAppToGetMyFlightList()
    }

    private fun viewModelObserver() {
        viewModel.let {
            it.showFlightList.observe(this) { flightListResult: ArrayList<Flight> -> updateFlightList(flightListResult) }
            it.showLoadingView.observe(this) { show: Boolean -> binding.progress.visibility = if (show) View.VISIBLE else View.GONE }
            // When first is true, the list container is hidden and the string resource in second
            // is shown; when it is false, the list is shown and the empty view is hidden.
            it.showMessageView.observe(this) { message: Pair<Boolean, Int> ->
                if (message.first) {
                    binding.myFlightListContainer.visibility = View.GONE
                    showMessage(message.second)
                } else if (!message.first) {
                    binding.myFlightListContainer.visibility = View.VISIBLE
                    binding.empty.visibility = View.GONE
                }
            }
        }
    }

    override fun onPause() {
        // The listener is removed before calling super, so no data event reaches the view model
        // once pausing begins.
        Wearable.getDataClient(this).removeListener(this)
        super.onPause()
    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        viewModel.processMyFlightDataClient(dataEventBuffer)
    }

    override fun onPushNotificationReceived(flight: Flight) {
        (binding.myFlightList.adapter as MyFlightListAdapter).updateStatus(flight)
    }

    private fun updateFlightList(flightListResult: ArrayList<Flight>) {
        flightList.clear()
        flightList.addAll(flightListResult)
        // The whole list was replaced, so every row is rebound.
        binding.myFlightList.adapter?.notifyDataSetChanged()
    }

    private fun showMessage(message: Int) {
        binding.message.setText(message)
        binding.empty.visibility = View.VISIBLE
    }

    /**
     * Forwards ambient entry and exit to the adapter so its rows can redraw for ambient mode; the
     * ambient details bundle is not passed on.
     */
    override fun getAmbientCallback() = object : AmbientModeSupport.AmbientCallback() {
        override fun onEnterAmbient(ambientDetails: Bundle?) {
            super.onEnterAmbient(ambientDetails)
            (binding.myFlightList.adapter as MyFlightListAdapter).onEnterAmbient(null)
        }

        override fun onExitAmbient() {
            super.onExitAmbient()
            (binding.myFlightList.adapter as MyFlightListAdapter).onExitAmbient()
        }
    }

}
