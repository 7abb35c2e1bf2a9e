/*
 * Declares the member-injection methods that the app component implements, one for each receiving
 * type. A caller passes an instance it already has, and what gets set on that instance is decided
 * by the component's implementation.
 */
package com.alterio.heathrow.dagger.component;

import com.alterio.heathrow.TransitionTimerActivity;
import com.alterio.heathrow.application.AppLifecycleObserver;
import com.alterio.heathrow.application.HeathrowApplication;
import com.alterio.heathrow.home.BannerUpdater;
import com.alterio.heathrow.home.WeatherUpdater;

import org.jetbrains.annotations.Nullable;

public interface ComponentInjector {
    // Injectee list
    void injectBannerUpdater(@Nullable BannerUpdater banner);

    void injectApplication(@Nullable HeathrowApplication heathrowApplication);

    void injectWeatherUpdater(@Nullable WeatherUpdater weatherUpdater);

    void injectAppLifecycleObserver(@Nullable AppLifecycleObserver appLifecycleObserver);

    void injectTransitionTimerActivity(@Nullable TransitionTimerActivity transitionTimerActivity);
}
