package com.alterio.heathrow.reward.login;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.json.CommonError;
import com.alterio.heathrow.network.RewardRepository;
import com.alterio.heathrow.pref.HeathrowPreference;

import app.storage.SessionStore;

import org.jetbrains.annotations.NotNull;

public final class LoginContracts {

    /**
     * The presenter is set up with storage, repository and preferences, then logs in.
     */
    public interface Presenter extends PauseAwarePresenter {
        void onResume();

        void initialize(
                @NotNull SessionStore sessionStore,
                @NotNull RewardRepository rewardRepository,
                @NotNull HeathrowPreference heathrowPreference
        );

        /**
         * All three arguments are Strings, including isRememberPassword.
         */
        void loginWithCredentials(
                @NotNull String loginId,
                @NotNull String password,
                @NotNull String isRememberPassword);
    }

    /**
     * The view covers loading state, navigation, and error paths for CommonError, Throwable
     * and lost connectivity.
     */
    public interface View extends PresenterContract<Presenter> {
        void showLoading();
        void hideLoading();

        void navigateToDashboard();

        void showCommonError(@NotNull CommonError error);
        void showThrowableError(@NotNull Throwable t);
        void showMessage(@NotNull String msg);
        void onNoInternetError();
    }
}
