/*
 * Watches for cellular or Wi-Fi networks through ConnectivityManager and forwards each onAvailable
 * and onLost event to registered listeners, which are keyed by random integer ids. Calls follow an
 * order: initialize builds the request, fetches the manager and creates the listener map.
 * onApplicationStarted then registers the callback and onApplicationStopped removes it, while
 * release drops everything. The listener map is guarded by this object's monitor, and events
 * arrive on the thread the system uses for network callbacks.
 */
package com.alterio.heathrow.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.alterio.heathrow.util.NetworkChangeListener
import timber.log.Timber
import java.util.HashMap
import java.util.Random

class NetworkDetectionHelper(private val context: Context, application: Application) : ConnectivityManager.NetworkCallback() {
    var networkChangeSubscribers: HashMap<Int, NetworkChangeListener>? = null
    private var networkRequest: NetworkRequest? = null
    private var connectivityManager: ConnectivityManager? = null

    init {

        Timber.tag(TAG).d(application.packageName)
    }

    private fun hasSubscriber(id: Int): Boolean {
        // Creates the map on demand, so subscribe still works after release or before initialize.
        if (this.networkChangeSubscribers == null) {
            networkChangeSubscribers = HashMap()
        }
        return this.networkChangeSubscribers != null && !this.networkChangeSubscribers!!.isEmpty()
                && this.networkChangeSubscribers!!.containsKey(id)
    }

    /**
     * Unregister network callbacks.
     */
    private fun unregister() {
        if (this.connectivityManager != null) {
            this.connectivityManager!!.unregisterNetworkCallback(this)
        }
    }

    /**
     * Register network callbacks.
     */
    private fun register() {
        // Does nothing until initialize has built the request.
        if (this.networkRequest != null) {
            this.connectivityManager?.registerNetworkCallback(this.networkRequest!!, this)
        }
    }

    private fun notifySubscribers(network: Network?, available: Boolean) {
        try {
            // Copies the listeners under the lock and calls them outside it, so a listener can
            // unsubscribe during its callback without disturbing this loop.
            val subscribers = synchronized(this) { this.networkChangeSubscribers?.values?.toList() }
            if (subscribers != null && !subscribers.isEmpty()) {
                Timber.tag(TAG).d("Size of networkChangeSubscribers is %s", subscribers.size)
                for (listener in subscribers) {
                    Timber.tag(TAG).d("Alerting...%s", listener.toString())
                    listener.onNetworkChange(network, available)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    @Synchronized
    fun unsubscribe(id: Int): Boolean {
        if (hasSubscriber(id)) {
            this.networkChangeSubscribers?.remove(id)
        }
        // Returns true whether or not the id was present.
        return true
    }

    /**
     * Initialize the network request.
     */
    @Synchronized
    fun initialize() {
        // A request with several transport types matches a network that offers any one of them.
        this.networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()

        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.networkChangeSubscribers = HashMap()
    }

    @Synchronized
    fun release() {
        this.connectivityManager = null
        this.networkRequest = null
        this.networkChangeSubscribers?.clear()
        // Nulling the manager and the request turns later register and unregister calls into
        // no-ops.
        this.networkChangeSubscribers = null
    }

    fun onApplicationStarted() {

        register()

        Timber.tag(TAG).d("NetworkDetectionHelper onApplicationStarted size of networkChangeSubscribers is %s", this.networkChangeSubscribers?.size)
    }

    fun onApplicationStopped() {

        unregister()

        Timber.tag(TAG).d("NetworkDetectionHelper onApplicationStopped size of networkChangeSubscribers is %s", this.networkChangeSubscribers?.size)
    }

    /**
     * Subscribe for network changes.
     *
     *
     * The returned id is the generated network subscriber id; pass it to unsubscribe.
     *
     * @param networkChangeCallBack To get network changes callbacks.
     * @return The subscriber id.
     */
    @Synchronized
    fun subscribe(networkChangeCallBack: NetworkChangeListener): Int {
        val random = Random()
        // The first id is between 1 and 10000. On a collision, retries draw from the full int
        // range, including zero and negative values.
        var id = random.nextInt(10000) + 1

        while (hasSubscriber(id)) {
            id = random.nextInt()
        }

        this.networkChangeSubscribers?.put(id, networkChangeCallBack)
        return id
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Timber.tag(TAG).d("NetworkDetectionHelper onAvailable")
        notifySubscribers(network, true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Timber.tag(TAG).d("NetworkDetectionHelper onLost")
        notifySubscribers(network, false)
    }

    companion object {
        private val TAG = NetworkDetectionHelper::class.java.simpleName
    }
}
