package com.alterio.heathrow.reward.setting;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.network.RewardRepository;

import app.storage.SessionStore;

import org.jetbrains.annotations.NotNull;

public final class RewardSettingContracts {

    public interface RewardSettingView extends PauseAwarePresenter {
        void onResume();
        void showSettings(
                @NotNull RewardRepository rewardRepository,
                @NotNull SessionStore sessionStore);
    }

    /**
     * Declares its own onResume, separate from the one on RewardSettingView; both need
     * implementing.
     */
    public interface RewardSettingPresenterApi extends PresenterContract<RewardSettingView> {
        void loadSettings();

        void onResume();

        void setProgressVisible(boolean isVisible);
    }
}
