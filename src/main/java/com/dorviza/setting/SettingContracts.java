package com.dorviza.setting;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.network.FlightSubscriptionRepository;
import com.alterio.heathrow.pref.HeathrowPreference;

import ma.m_2;

public final class SettingContracts {

    public interface SettingView extends PauseAwarePresenter {
        void onResume();
        void setNotificationsEnabled(boolean isEnabled);
        void showSettings();
        void loadSettings(
                @m_2 HeathrowPreference pref,
                @m_2 FlightSubscriptionRepository repo);
        void setLocationEnabled(boolean isEnabled);
        /**
         * This is the only view method here that returns a value; the rest are commands.
         */
        boolean isPushEnabled();
    }

    /**
     * The presenter is bound to SettingView through PresenterContract's type parameter.
     */
    public interface SettingPresenterApi extends PresenterContract<SettingView> {
        void saveSettings();
        void onToggleChanged(boolean allEnabled);
        void onLogout();
        void refreshSettings();
        void showProgress();
        void showSettingError(@m_2 String message);
    }
}
