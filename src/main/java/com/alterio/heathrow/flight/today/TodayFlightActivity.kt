/*
 * Hosts TodayFlightFragment in a container, logs a "Today" screen view on each resume, and routes
 * back presses. On a fresh start it adds a new fragment. After recreation it reuses the fragment
 * the fragment manager restored, so the dialog check in onBackPressed acts on the visible
 * instance.
 */
package com.alterio.heathrow.flight.today

import android.os.Bundle

import com.alterio.heathrow.AppResources
import com.alterio.heathrow.HeathrowFragmentActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.pref.HeathrowPreference

import com.alterio.heathrow.util.extensions.ViewUtils

class TodayFlightActivity : HeathrowFragmentActivity() {

    private lateinit var todayFlightFragment: TodayFlightFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.Layout.activity_today_flight)

        if (savedInstanceState == null) {
            todayFlightFragment = TodayFlightFragment()
            ViewUtils.addFragment(this, AppResources.Id.fragmentContainer, todayFlightFragment, false)
        } else {
            // last() picks the most recently added match and throws if the manager holds none.
            todayFlightFragment = supportFragmentManager.fragments.filterIsInstance<TodayFlightFragment>().last()
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreenView(this, "Today")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val onboardingFlowStatus =
            HeathrowPreference(HeathrowApplication.context).onboardingFlowStatus

        // Back presses are acted on only when the stored status equals 3; any other value ignores
        // the press entirely.
        if (onboardingFlowStatus == 3) {
            if (todayFlightFragment.noInternetDialog.getIsShowing()) {
                todayFlightFragment.noInternetDialog.dismiss()
            } else {
                // Hands the press to the dispatcher, which runs registered callbacks or the
                // default back behaviour.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
