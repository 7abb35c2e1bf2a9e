/*
 * Pairs a reward settings presenter, given a repository and session store to show settings, with a
 * view that loads settings and toggles a progress indicator.
 */
package com.alterio.heathrow.reward.setting;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.network.RewardRepository;

import app.storage.SessionStore;

import org.jetbrains.annotations.NotNull;

public final class RewardSettingContracts {

    public interface Presenter extends PauseAwarePresenter {
        void onResume();
        /**
         * The interface holds no state, so each caller must pass both dependencies on every call.
         */
        void showSettings(
                @NotNull RewardRepository rewardRepository,
                @NotNull SessionStore sessionStore);
    }

    /**
     * Declares its own onResume, separate from the one on Presenter; both need
     * implementing.
     */
    public interface View extends PresenterContract<Presenter> {
        void loadSettings();

        void onResume();

        void setProgressVisible(boolean isVisible);
    }
}
