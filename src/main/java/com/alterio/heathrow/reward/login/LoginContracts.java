package com.alterio.heathrow.reward.login;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.json.CommonError;
import com.alterio.heathrow.network.RewardRepository;
import com.alterio.heathrow.pref.HeathrowPreference;

import app.storage.SessionStore;

import ma.l_2;

public final class LoginContracts {

    /**
     * The view is set up with storage, repository and preferences, then logs in.
     */
    public interface LoginView extends PauseAwarePresenter {
        void onResume();

        void initialize(
                @l_2 SessionStore sessionStore,
                @l_2 RewardRepository rewardRepository,
                @l_2 HeathrowPreference heathrowPreference
        );

        /**
         * All three arguments are Strings, including isRememberPassword.
         */
        void loginWithCredentials(
                @l_2 String loginId,
                @l_2 String password,
                @l_2 String isRememberPassword);
    }

    /**
     * The presenter covers loading state, navigation, and error paths for CommonError, Throwable
     * and lost connectivity.
     */
    public interface LoginPresenterApi extends PresenterContract<LoginView> {
        void showLoading();
        void hideLoading();

        void navigateToDashboard();

        void showCommonError(@l_2 CommonError error);
        void showThrowableError(@l_2 Throwable t);
        void showMessage(@l_2 String msg);
        void onNoInternetError();
    }
}
