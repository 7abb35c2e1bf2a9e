/*
 * Base for activities that react to flight status updates while in the foreground. Between
 * onResume and onPause it listens for an in-process status broadcast and passes the parcelled
 * Flight to the subclass's onPushNotificationReceived. onCreate also attaches ambient-mode support
 * for subclasses and adds a lifecycle observer.
 */
package com.alterio.heathrow.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.wear.ambient.AmbientModeSupport
import com.alterio.heathrow.common.AdobeConfigComponent
import com.alterio.heathrow.model.Flight

abstract class BaseActivity : FragmentActivity(), AmbientModeSupport.AmbientCallbackProvider {
    private lateinit var localBroadcastManager: LocalBroadcastManager
    protected lateinit var ambientController: AmbientModeSupport.AmbientController
    private var statusUpdateBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(AdobeConfigComponent(this))
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Called in onCreate, so subclasses can use ambientController only from onCreate onward.
        ambientController = AmbientModeSupport.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // onPause clears the field, so each resume builds a fresh receiver and registers it
        // exactly once.
        statusUpdateBroadcastReceiver = statusUpdateBroadcastReceiver ?: object :
            BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Senders must include EXTRA_UPDATED_FLIGHT; if it is missing, the !! throws
                // inside onReceive.
                intent?.let { onPushNotificationReceived(it.getParcelableExtra("EXTRA_UPDATED_FLIGHT")!!) }
            }
        }
        localBroadcastManager.registerReceiver(
            statusUpdateBroadcastReceiver!!,
            IntentFilter("ACTION_STATUS_UPDATE")
        )
    }

    abstract fun onPushNotificationReceived(flight: Flight)

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so paused activities receive
        // no updates.
        if (statusUpdateBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(statusUpdateBroadcastReceiver!!)
            statusUpdateBroadcastReceiver = null
        }
    }
}
