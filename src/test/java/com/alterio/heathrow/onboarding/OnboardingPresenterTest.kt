/*
 * Tests OnboardingPresenter in two ways: with a fake view that records which step each call asks
 * for, and through the real OnBoardingActivity. The presenter reads the flow status from
 * preferences on each checkNextStep, so setting statuses 0 to 3 in turn yields journey,
 * notifications, location, home. The activity test goes from the journey step's title to the
 * flight search and back. It then checks that the returned result advanced the stored status and
 * brought up the notifications dialog.
 */
package com.alterio.heathrow.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alterio.heathrow.R
import com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough.AllowNotificationsDialogFragment
import com.alterio.heathrow.onboarding.walkthrough.startyourjourneywalkthrough.StartYourJourneyWalkthroughFragment
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.alterio.heathrow.util.extensions.tagOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RuntimeEnvironment

/** The onboarding steps come in the order of the stored flow status; adding a flight ends the first. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPresenterTest {
    /**
     * The presenter is given this same object, so the statuses the tests write are the ones it
     * reads.
     */
    private val preference = HeathrowPreference(RuntimeEnvironment.getApplication())
    private val shown = mutableListOf<String>()
    /**
     * Records each requested step under a short name, in order, for comparison with an expected
     * list.
     */
    private val view = object : OnboardingContracts.OnboardingView {
        override fun openHome() { shown += "home" }
        override fun showPermissions() { shown += "notifications" }
        override fun showLocationStep() { shown += "location" }
        override fun showStartYourJourney() { shown += "journey" }
    }
    private val presenter = OnboardingPresenter(view, preference)

    @Test
    fun stepsInOrder() {
        // Each status is set before the call, so the step requested follows from that status
        // alone.
        for (status in 0..3) {
            preference.onboardingFlowStatus = status
            presenter.checkNextStep()
        }
        assertEquals(listOf("journey", "notifications", "location", "home"), shown)
    }

    @Test
    fun flightAddedFromTheSearchMovesOnToNotifications() {
        SoftwareAndroidKeyStore.install()
        val screen = Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        val activity = screen.get()
        // Runs pending main-thread work so the first step's fragment is attached before it is
        // looked up.
        ShadowLooper.idleMainLooper()
        val journey = activity.supportFragmentManager.findFragmentByTag(tagOf(StartYourJourneyWalkthroughFragment))!!
        // Tapping the title starts the flight search for a result.
        journey.requireView().findViewById<View>(R.id.titleText).performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        // receiveResult below matches the result to this request through its intent.
        assertEquals(202, search.requestCode)
        // the search, on top, hands back the flight it added
        screen.pause().stop()
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent())
        screen.restart().resume()
        // Lets the step change posted during resume run before the checks.
        ShadowLooper.idleMainLooper()
        // Status 1 is the notifications step, second in stepsInOrder's list.
        assertEquals(HeathrowPreference.ONBOARDING_STATUS_1, preference.onboardingFlowStatus)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(tagOf(AllowNotificationsDialogFragment)) != null)
    }

    @Test
    fun deniedLocationEndsOnboarding() {
        preference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_2
        // Denying location at status 2 writes status 3 and opens home.
        presenter.onLocationDenied()
        assertEquals(listOf("home"), shown)
        assertEquals(HeathrowPreference.ONBOARDING_STATUS_3, preference.onboardingFlowStatus)
    }
}
