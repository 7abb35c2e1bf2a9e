package com.alterio.heathrow.onboarding;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;

/**
 * Holds only the onboarding view and presenter interfaces; the class itself has no members.
 */
public final class OnboardingContracts {
    public interface OnboardingView extends PauseAwarePresenter {
        void showOnboarding();
    }

    public interface OnboardingPresenter2 extends PresenterContract<OnboardingView> {
        void showIntro();

        void showPermissions();

        void onSkip();

        void onFinish();
    }
}
