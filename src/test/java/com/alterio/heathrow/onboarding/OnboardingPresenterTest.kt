package com.alterio.heathrow.onboarding

import com.alterio.heathrow.pref.HeathrowPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The onboarding steps come in the order of the stored flow status. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPresenterTest {
    private val preference = HeathrowPreference(RuntimeEnvironment.getApplication())
    private val shown = mutableListOf<String>()
    private val view = object : OnboardingContracts.OnboardingView {
        override fun showIntro() { shown += "home" }
        override fun showPermissions() { shown += "notifications" }
        override fun onSkip() { shown += "location" }
        override fun onFinish() { shown += "journey" }
    }
    private val presenter = OnboardingPresenter(view, preference)

    @Test
    fun stepsInOrder() {
        for (status in 0..3) {
            preference.onboardingFlowStatus = status
            presenter.checkNextStep()
        }
        assertEquals(listOf("journey", "notifications", "location", "home"), shown)
    }

    @Test
    fun deniedLocationEndsOnboarding() {
        preference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_2
        presenter.onLocationDenied()
        assertEquals(listOf("home"), shown)
        assertEquals(HeathrowPreference.ONBOARDING_STATUS_3, preference.onboardingFlowStatus)
    }
}
