/*
 * Acts as the view for SplashPresenter. onCreate builds the presenter and starts the configuration
 * load. The presenter then calls back to set the splash layout, hide the progress indicator, show
 * the update dialog, or open home or onboarding and finish. onResume passes on to the presenter,
 * which shows the update dialog again if the user comes back still outdated. onDestroy lets the
 * presenter clear its subscriptions.
 */
package com.alterio.heathrow.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alterio.heathrow.R
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.onboarding.OnBoardingActivity

/**
 * The launcher: shows the splash while [SplashPresenter] loads the configuration, then opens
 * onboarding or home, or asks for an update.
 */
class SplashActivity : AppCompatActivity(), SplashContracts.SplashView {
    /**
     * Set first thing in onCreate; onResume and onDestroy both use it.
     */
    private lateinit var presenter: SplashPresenter
    private var updateDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SplashPresenter(this, this)
        presenter.loadConfiguration()
    }

    override fun showSplashScreen() {
        setContentView(R.layout.activity_splash)
    }

    override fun setAppReady(isReady: Boolean) {
        // Needs the layout that showSplashScreen sets, or the view lookup fails.
        findViewById<View>(R.id.splash_progress).visibility = if (isReady) View.GONE else View.VISIBLE
    }

    override fun navigateToHome(context: Context) {
        startActivity(HomeIntent(context, HomeTab.HOME))
        // Finishing keeps back navigation from returning to the splash.
        finish()
    }

    override fun navigateToOnboarding(context: Context) {
        startActivity(Intent(context, OnBoardingActivity::class.java))
        finish()
    }

    override fun showUpdateDialog(context: Context) {
        // onResume can ask again while a dialog is still up; returning early keeps it to one
        // dialog.
        if (updateDialog?.isShowing == true) return
        updateDialog = AlertDialog.Builder(context)
            .setTitle(R.string.update_required_title)
            .setMessage(R.string.update_required_message)
            .setCancelable(false)
            .setPositiveButton(R.string.update_required_button) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            .show()
    }

    public override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    public override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The presenter's subscriptions are cleared before the activity is torn down, so they
        // never call back into a destroyed view.
        presenter.onDestroy()
        super.onDestroy()
    }
}
