/*
 * Contract between the journey footer view and its presenter. The presenter loads or refreshes the
 * user journey and handles footer clicks, the map and the detail screens. The view receives the
 * results through showJourney, showJourneyDetails, showFooterMessage or its retry, error and empty
 * states. The presenter's onCreate, onResume and onDestroy are bound to lifecycle events through
 * @OnLifecycleEvent and are called by the generated adapter, which also calls onPause, inherited
 * from PauseAwarePresenter.
 */
package com.alterio.heathrow.doortogate;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.json.UserJourneyResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseFooterProviderContract {

    interface View extends PresenterContract<Presenter>{
        void showRetry();
        void showError();
        void showEmptyState();
        void hideLoading();
        void showJourney(@Nullable String code, @NotNull UserJourneyResponse details);
        void showJourneyDetails(@NotNull UserJourneyResponse userJourney);
        void showFooterMessage(@Nullable String eta, int icon);
        void showInContext(@NotNull Context context);
    }
    public interface Presenter extends PauseAwarePresenter{
        void loadUserJourney();

        void refreshJourney();

        void onFooterClicked();

        void openMap();

        void showFooterLinks(@NotNull String baggage, @NotNull String gate, @NotNull String terminal,@NotNull String terminalDesc,@NotNull String eta);

        /**
         * The detail methods take their strings in different orders: id comes first here, fourth
         * in showGateDetails and last in showTerminalDetails, so arguments are easy to swap by
         * mistake.
         */
        void showDoorDetails(@NotNull String id, @NotNull String door, @NotNull String label, @NotNull String url, @NotNull String description);

        void showGateDetails(@NotNull String details, @NotNull String gateBarCss, @NotNull String terminalName, @NotNull String id, @NotNull String description);

        void showTerminalDetails(@NotNull String terminal,@NotNull String terminalInfo,@NotNull String terminalName,@NotNull String description,@NotNull String id);

        /**
         * Loading is started on the presenter but hidden on the view, through hideLoading.
         */
        void showLoading();

        /**
         * OnCreate Lifecycle event fires
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
        public void onCreate();

        /**
         * OnResume Lifecycle event fires
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
        public void onResume();

        /**
         * OnDestroy Lifecycle event fires
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        public void onDestroy();
    }
}
