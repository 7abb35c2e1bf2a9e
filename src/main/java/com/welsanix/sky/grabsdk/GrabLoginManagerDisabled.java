package com.welsanix.sky.grabsdk;

import android.content.Context;

/** No user accounts: the user is the guest, known by the e-mail of the last guest checkout. */
public class GrabLoginManagerDisabled {
    public String getUserEmail(Context context) {
        return context.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE)
                .getString(SharedPreferencesKeys.guestEmailKey, "");
    }
}
