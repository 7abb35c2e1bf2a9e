/*
 * Starts onboarding at its location step on TestBackend's first-launch data and checks the legal
 * text in the dialog it shows. The text view must have a measured width. Clicking each
 * ClickableSpan in turn starts a web view, whose URL is read back through WebViewIntent. The spans
 * are clicked in order, so the expected list puts terms first and privacy second.
 */
package com.alterio.heathrow.onboarding

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.waitFor
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The terms and privacy links of onboarding's location step: drawn with their font, they open the pages the launch stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingLegalLinksTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun termsAndPrivacyLinksOpenTheirCmsPages() {
        // Runs before the activity is built, so the launch state the links read is already stored.
        TestBackend.firstLaunch()
        // Status 2 makes onboarding open at the location step.
        HeathrowPreference(RuntimeEnvironment.getApplication()).onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_2
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // The dialog appears later; waitFor polls until the latest dialog is showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val legal = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.legal_text)
        // A width above zero shows the dialog's text was measured and laid out under native
        // graphics.
        assertTrue(legal.width > 0)
        val links = (legal.text as Spanned).getSpans(0, legal.text.length, ClickableSpan::class.java)
        // Each onClick starts one activity and nextStartedActivity takes it off the queue, so the
        // next span reads the next intent.
        val pages = links.map {
            it.onClick(legal)
            WebViewIntent(shadowOf(activity).nextStartedActivity).url
        }
        assertEquals(listOf("https://www.airport.example/terms", "https://www.airport.example/privacy"), pages)
    }
}
