/*
 * Hosts the boarding pass scanner fragment. onCreate sets the layout and, on first creation only,
 * builds the fragment from originalFlightInfo, flightOperation and showPopUp, which
 * BoardingPassScannerIntent reads from the launching intent. onResume logs a "Scan Barcode" screen
 * view each time the activity returns to the foreground.
 */
package com.alterio.heathrow.barcode

import android.os.Bundle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.intent.BoardingPassScannerIntent

/**
 * [BoardingPassScannerFragment] hosting activity.
 */
internal class BoardingPassScannerActivity : TransitionTimerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.Layout.activity_boarding_pass_scanner)
        // Runs only on first creation; a recreated activity keeps its restored scanner fragment.
        if (savedInstanceState == null) {
            showScanner()
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreenView(this, "Scan Barcode")
    }

    private fun showScanner() {
        BoardingPassScannerIntent(intent).run {
            val fragment = BoardingPassScannerFragment.newInstance(originalFlightInfo, flightOperation, showPopUp)
            // The fragment is added into fragmentContainer, which must exist in
            // activity_boarding_pass_scanner or the transaction fails.
            supportFragmentManager.beginTransaction()
                .add(AppResources.Id.fragmentContainer, fragment)
                .commit()
        }
    }
}
