/*
 * Connects this wear-side screen to a paired phone over the Wearable data layer and turns the
 * phone's replies into LiveData for the UI. checkIfPhoneHasApp looks up a reachable node with the
 * phone capability, and if one is nearby it calls notifyAppToGetMyFlightList. That method sends an
 * empty message on the flights path through SendMessageTask. The phone's reply arrives as data
 * events handed to processMyFlightDataClient, which builds the flight list and updates the
 * loading, message and list LiveData. sendFirstTimeStartAppLog reuses the same task to send device
 * details when the stored first-open flag is set.
 */
package com.alterio.heathrow.myflight

import android.app.Application
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.R
import com.alterio.heathrow.model.Flight
import com.alterio.heathrow.util.WearSharedPreference
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import java.util.concurrent.ExecutionException

class MyFlightViewModel(application: Application) : AndroidViewModel(application) {

    private val app = getApplication<Application>()
    val showFlightList: MutableLiveData<ArrayList<Flight>> by lazy { MutableLiveData<ArrayList<Flight>>() }
    val showLoadingView: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * The Boolean says whether to show the message and the Int is the string resource to show.
     */
    val showMessageView: MutableLiveData<Pair<Boolean, Int>> by lazy { MutableLiveData<Pair<Boolean, Int>>() }
    private val wearPreference = WearSharedPreference(app)

    companion object {
        private const val CAPABILITY_PHONE_APP = "verify_remote_example_phone_app"
        private const val TAG: String = "MyFlightViewModel"
    }

    fun sendFirstTimeStartAppLog() {
        if (wearPreference.firstOpen) {
            // The flag is cleared before sending, so a failed send is not retried on a later
            // start.
            wearPreference.firstOpen = false
            val path = app.getString(R.string.path_prefix_log_event)
            val deviceInfo = getDeviceInfo()
            val task = SendMessageTask(path, deviceInfo.toByteArray())
            task.execute()
        }
    }

    private fun getDeviceInfo(): String {
        // The result has the form "BRAND (MANUFACTURER/MODEL),RELEASE(SDK_INT)".
        val deviceDetail = "${Build.BRAND} (${Build.MANUFACTURER}/${Build.MODEL})"
        val osDetail = "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})"
        return "$deviceDetail,$osDetail"
    }

    fun notifyAppToGetMyFlightList() {
        // The payload is empty because the path alone tells the phone what is being asked for.
        val messageText = ByteArray(0)
        val path = app.getString(R.string.path_prefix_my_flights)
        val task = SendMessageTask(path, messageText)
        task.execute()
    }

    fun processMyFlightDataClient(dataEventBuffer: DataEventBuffer) {
        val flightListKey = "myFlights"
        val path = app.getString(R.string.path_prefix_my_flights)
        // Only changed items on the flights path are kept, so deletions and other paths are
        // ignored.
        val events = dataEventBuffer.filter {
            it.type == DataEvent.TYPE_CHANGED && it.dataItem.uri.path == path
        }
        events.forEach {
            val dataMap = DataMapItem.fromDataItem(it.dataItem).dataMap
            val dataArrayListMap = dataMap.getDataMapArrayList(flightListKey)
            val flightList = arrayListOf<Flight>()
            // When the key is absent the list stays empty, which turns on the no-flight message
            // below.
            dataArrayListMap?.forEach { inner ->
                flightList.add(Flight.fromDataMap(inner))
            }
            // Each matching event overwrites all three values, so the last event in the buffer
            // decides what is shown.
            showLoadingView.value = false
            showMessageView.value = Pair(flightList.isEmpty(), R.string.no_flight_message)
            showFlightList.value = flightList
        }
    }

    private inner class SendMessageTask(val path: String, val data: ByteArray) :
        AsyncTask<Void, Void, Void?>() {

        /**
         * This is set in doInBackground and read in onPostExecute, which AsyncTask runs
         * afterwards.
         */
        private lateinit var nodes: Collection<String>

        override fun doInBackground(vararg args: Void?): Void? {
            nodes = getNodes()
            nodes.forEach { node ->
                val messageTask = Wearable.getMessageClient(app).sendMessage(node, path, data)
                // A failure on one node is logged and skipped, so the remaining nodes still get
                // the message.
                try {
                    Tasks.await(messageTask)
                } catch (exception: ExecutionException) {
                    Log.e(TAG, "Task failed: $exception")
                } catch (exception: InterruptedException) {
                    Log.e(TAG, "Interrupt occurred: $exception")
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            showLoadingView.value = false
            // The set is empty when no connected node is nearby or when the node lookup failed.
            if (nodes.isEmpty()) {
                showMessageView.value = Pair(true, R.string.pair_not_found_message)
            }
        }

        private fun getNodes(): Collection<String> {
            val resultNodes = hashSetOf<String>()
            val nodeListTask = Wearable.getNodeClient(app).connectedNodes
            try {
                val nodes = Tasks.await(nodeListTask)
                // A hash set keeps each node id once.
                resultNodes.addAll(nodes.filter { it.isNearby }.map { it.id })
            } catch (exception: ExecutionException) {
                Log.e(TAG, "Task failed: $exception")
            } catch (exception: InterruptedException) {
                Log.e(TAG, "Interrupt occurred: $exception")
            }
            return resultNodes
        }
    }

    fun checkIfPhoneHasApp() {
        val task = Wearable.getCapabilityClient(app).getCapability(
            CAPABILITY_PHONE_APP, CapabilityClient.FILTER_REACHABLE)

        // Success listeners run on the main thread by default, which is why LiveData value can be
        // set directly here.
        task.addOnSuccessListener { capabilityInfo ->

            if (capabilityInfo == null || capabilityInfo.nodes.isEmpty()) {
                showLoadingView.value = false
                showMessageView.value = Pair(true, R.string.missing)
            } else if (capabilityInfo.nodes.any { it.isNearby }) {
                // Only ask the phone for flights when a capable node is nearby
                notifyAppToGetMyFlightList()
            }
        }
    }
}
