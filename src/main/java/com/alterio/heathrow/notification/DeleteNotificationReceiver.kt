package com.alterio.heathrow.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alterio.heathrow.R
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import timber.log.Timber

/**
 * A flight notification was swiped away on the phone: its copy on the paired watch (the data item
 * at the flight sync path) is deleted too.
 */
class DeleteNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("Flight notification dismissed: %s",
            intent.getStringExtra("flightIdentifier"))
        val uri = Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME)
            .path(context.getString(R.string.flightSyncPath)).build()
        Wearable.getDataClient(context).deleteDataItems(uri)
    }
}
