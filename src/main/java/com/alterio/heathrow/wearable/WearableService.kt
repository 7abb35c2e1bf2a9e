/*
 * Handles Wear data-layer callbacks. A data change only triggers a blocking client connect through
 * WearableUtil. A message on the watch-installed path becomes an analytics event, and any other
 * message re-sends the saved flights to the watch.
 */
package com.alterio.heathrow.wearable

import app.analytics.AnalyticsLogger
import android.os.Bundle
import com.alterio.heathrow.AppResources
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

class WearableService : WearableListenerService() {
    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        WearableUtil.ensureConnected(this, dataEventBuffer)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (messageEvent.path == getString(AppResources.StringRes.watchInstalledPath)) {
            val analyticsLogger = AnalyticsLogger(this)
            // The payload is read as comma-separated text: field 0 is the device model and field 1
            // the OS version.
            val deviceData = String(messageEvent.data).split(",")
            val params = Bundle()
            params.putString("device_model", deviceData[0])
            params.putString("os_version", deviceData[1])
            analyticsLogger.logEventWithParams("watch_installed", params)
        } else {
            WearableUtil.pushFlights(this)
        }
    }
}
