/*
 * Pairs an onboarding presenter with its view. The presenter receives step checks, a denied
 * location permission and a saved notification choice, and the view switches between screens.
 */
package com.alterio.heathrow.onboarding;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;

public final class OnboardingContracts {
    public interface Presenter extends PauseAwarePresenter {
        void checkNextStep();

        void onLocationDenied();

        void onNotificationChoiceSaved();
    }

    public interface OnboardingView extends PresenterContract<Presenter> {
        void openHome();

        void showPermissions();

        void showLocationStep();

        void showStartYourJourney();
    }
}
