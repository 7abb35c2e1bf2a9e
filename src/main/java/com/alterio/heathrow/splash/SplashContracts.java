/*
 * Splash contract in which SplashView extends PauseAwarePresenter and SplashPresenterApi is a
 * PresenterContract bound to SplashView. SplashPresenterApi covers configuration loading and
 * handling, timeout, app-version and session checks, and starting navigation. SplashView shows the
 * splash screen, an update dialog or the next destination, each given a Context.
 */
package com.alterio.heathrow.splash;

import android.content.Context;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.json.AppConfigurationDataClass;

import org.jetbrains.annotations.NotNull;

public final class SplashContracts {
    public interface SplashView extends PauseAwarePresenter {
        void showSplashScreen();
        void navigateToHome(@NotNull Context context);
        void navigateToOnboarding(@NotNull Context context);
        void showUpdateDialog(@NotNull Context context);
        void onResume();
        void setAppReady(boolean isReady);

    }

    public interface SplashPresenterApi extends PresenterContract<SplashView> {
        void loadConfiguration();
        void onConfigLoaded();
        void handleConfiguration(@NotNull AppConfigurationDataClass.AppConfiguration config);
        void onTimeout();
        void checkAppVersion();
        void onResumed();
        void checkSession();
        void startNavigation();
    }
}
