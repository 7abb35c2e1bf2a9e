/*
 * Broadcast receiver with the public no-argument constructor Android needs in order to instantiate
 * it itself.
 */
package com.alterio.heathrow.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GPBroadcastReceiver extends BroadcastReceiver {


    public GPBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
