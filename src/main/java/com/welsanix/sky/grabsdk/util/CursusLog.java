package com.welsanix.sky.grabsdk.util;

import android.app.Activity;
import android.util.Log;

/** Logs a customer action by its code. */
public class CursusLog {
    public void logCustomerAction(Activity activity, String actionCode, String detail) {
        Log.i("CursusLog", "customer action " + actionCode + " " + detail);
    }
}
