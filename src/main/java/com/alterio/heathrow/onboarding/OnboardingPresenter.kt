package com.alterio.heathrow.onboarding

import com.alterio.heathrow.pref.HeathrowPreference

/**
 * Walks the onboarding steps in the order the stored flow status gives: 0 start your journey,
 * 1 notifications, 2 location, 3 done (home).
 */
class OnboardingPresenter(
    private val view: OnboardingContracts.OnboardingView,
    private val preference: HeathrowPreference,
) : OnboardingContracts.Presenter {

    override fun checkNextStep() {
        when (preference.onboardingFlowStatus) {
            HeathrowPreference.ONBOARDING_STATUS_0 -> view.showStartYourJourney()
            HeathrowPreference.ONBOARDING_STATUS_1 -> view.showPermissions()
            HeathrowPreference.ONBOARDING_STATUS_2 -> view.showLocationStep()
            else -> view.openHome()
        }
    }

    /** A denied location step still ends the onboarding. */
    override fun onLocationDenied() {
        preference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_3
        preference.setOnBoardingLocationFlowPresented()
        checkNextStep()
    }

    /** Called once the notification choice (emergency messages included) is stored. */
    override fun onNotificationChoiceSaved() = checkNextStep()

    override fun onPause() {
    }
}
