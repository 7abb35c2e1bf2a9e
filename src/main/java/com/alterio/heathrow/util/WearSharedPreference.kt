package com.alterio.heathrow.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Encapsulated class to manage interacting with the [SharedPreferences] API and watch
 * specific shared preferences
 */
class WearSharedPreference(context: Context) {

    private val wearPref: SharedPreferences =
        context.getSharedPreferences(WEAR_PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Reads true until a value is stored, so a fresh install counts as first open.
     */
    var firstOpen: Boolean
        get() = wearPref.getBoolean(IS_FIRST_OPEN, true)
        set(value) {
            // apply() writes to disk asynchronously, but later reads already see the new value.
            wearPref.edit().putBoolean(IS_FIRST_OPEN, value).apply()
        }

    companion object {
        private const val WEAR_PREF_NAME = "HEATHROW_WEAR_PREF_NAME"
        private const val IS_FIRST_OPEN = "IS_FIRST_OPEN"
    }
}
