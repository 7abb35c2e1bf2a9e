/*
 * Pairs the home screen's presenter and view interfaces. The view displays flights, banners,
 * guides, progress and messages, and it holds its presenter through PresenterContract. The
 * presenter refreshes data and reacts to resume and pause.
 */
package com.alterio.heathrow.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.banner.Banners;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.json.HomeScreenDTO;

import org.jetbrains.annotations.NotNull;

public final class HomeFragmentContract {

    public interface Presenter extends PauseAwarePresenter {
        void refreshData();

        /**
         * The annotation lets androidx lifecycle route ON_RESUME to this method. The generated
         * presenter adapter calls it, and it also calls onPause on ON_PAUSE.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();
    }

    public interface View extends PresenterContract<Presenter> {
        void showEmptyState();

        void hideProgress();

        void onConnectingFlightClick(@NotNull FlightInfo flight, boolean linkFlight);

        void myFlightClick(@NotNull FlightInfo flightInfo);

        void showGuide(@NotNull HomeScreenDTO.GuideList guidePost, @NotNull String text, boolean isBrandLogo);

        void showBanners(@NotNull Banners banners);

        void showProgress();

        void showFlightInfo(@NotNull FlightInfo flightInfo);

        void onNoInternetError(@NotNull Object... args);

        void showFlightNumber(@NotNull String flightNumber);

        void showMessage(@NotNull String message);
    }
}
