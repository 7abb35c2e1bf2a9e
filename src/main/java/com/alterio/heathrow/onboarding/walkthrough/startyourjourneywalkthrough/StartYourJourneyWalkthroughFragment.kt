/*
 * A dialog-styled onboarding screen that offers to add a flight or to skip. A tap on the title or
 * subtitle logs an analytics event with button value 1 or 0 and then forwards the choice to
 * whatever listener was passed to setListener. While the screen is resumed, the back key closes
 * the hosting activity instead of only the dialog. The first stop after the onboarding-animation
 * preference is found true clears that flag and dismisses the dialog.
 */
package com.alterio.heathrow.onboarding.walkthrough.startyourjourneywalkthrough

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.onboarding.walkthrough.TermsPrivacyFragment
import com.alterio.heathrow.pref.HeathrowPreference
import app.analytics.AnalyticsLogger
import app.ui.binding.RelativeItemBinding

class StartYourJourneyWalkthroughFragment : TermsPrivacyFragment() {

    companion object {
        /**
         * Handles a title tap: logs button value 1, then calls onAddFlight only if a listener is
         * still set.
         */
        private fun onAddFlightClick(it: StartYourJourneyWalkthroughFragment, view: View) {
            it.trackButton(1)
            it.listener?.onAddFlight()
        }

        /**
         * Handles a subtitle tap: logs button value 0, then calls onSkip if a listener is set.
         */
        private fun onSkipClick(it: StartYourJourneyWalkthroughFragment, view: View) {
            it.trackButton(0)
            it.listener?.onSkip()
        }

        fun create() = StartYourJourneyWalkthroughFragment()
    }

    interface Listener {
        fun onSkip()
        fun onAddFlight()
    }

    /**
     * Stays null until setListener is called and is cleared in onDestroy, so a tap with no
     * listener is only logged.
     */
    private var listener: Listener? = null
    private lateinit var binding: RelativeItemBinding
    private lateinit var heathrowPreference: HeathrowPreference

    private fun trackButton(buttonValue: Int) {
        val params = Bundle()
        params.putInt("button", buttonValue)
        // requireActivity throws if the fragment is not attached, so this must only run from live
        // click handlers.
        val context = requireActivity()
        AnalyticsLogger(context).logEventWithParams("onboarding_addflight", params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppResources.style.walkthroughDialog)
        // Must be set here, because onStop reads it without an initialization check.
        heathrowPreference = HeathrowPreference(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is not attached to the container here, because the caller adds the returned
        // root.
        binding = RelativeItemBinding.inflate(inflater, container, false)
        with(binding) {
            titleView.setOnClickListener { onAddFlightClick(this@StartYourJourneyWalkthroughFragment, it) }
            subtitleView.setOnClickListener { onSkipClick(this@StartYourJourneyWalkthroughFragment, it) }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // dialog!! throws if there is no dialog at resume time; each resume installs a fresh key
        // listener that replaces the earlier one.
        dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back key closes the hosting activity
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back event, so the dialog's default cancel does
                    // not run as well.
                    activity?.finish()
                    return true
                }
                return false
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // The flag is used up once: only the first stop while it is true dismisses the dialog, and
        // later stops leave the dialog in place.
        if (heathrowPreference.isShowOnboardingAnimation) {
            heathrowPreference.isShowOnboardingAnimation = false
            dialog?.dismiss()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
