/*
 * Settings contract in which SettingView extends PauseAwarePresenter and SettingPresenterApi is
 * the PresenterContract bound to it. SettingView loads settings from a nullable preference and
 * subscription repository and sets notification and location flags. SettingPresenterApi saves,
 * refreshes, handles the all-enabled toggle and logout, and shows progress or a nullable error
 * message.
 */
package com.dorviza.setting;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.network.FlightSubscriptionRepository;
import com.alterio.heathrow.pref.HeathrowPreference;

import org.jetbrains.annotations.Nullable;

public final class SettingContracts {

    public interface SettingView extends PauseAwarePresenter {
        void onResume();
        void setNotificationsEnabled(boolean isEnabled);
        void showSettings();
        void loadSettings(
                @Nullable HeathrowPreference pref,
                @Nullable FlightSubscriptionRepository repo);
        void setLocationEnabled(boolean isEnabled);
        boolean isPushEnabled();
    }

    public interface SettingPresenterApi extends PresenterContract<SettingView> {
        void saveSettings();
        void onToggleChanged(boolean allEnabled);
        void onLogout();
        void refreshSettings();
        void showProgress();
        void showSettingError(@Nullable String message);
    }
}
