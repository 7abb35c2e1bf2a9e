/*
 * Declares the reward dashboard presenter and the view it drives. The presenter fetches the
 * dashboard through an API service and session store, loads transactions and an account summary,
 * and shows points or an empty state. A static helper supplies a default for the summary flag.
 */
package com.alterio.heathrow.reward.dashboard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.json.Customer;
import com.alterio.heathrow.network.retrofit.ApiService;

import app.analytics.AnalyticsLogger;
import app.storage.SessionStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Groups the dashboard interfaces; PresenterContract ties the view to its Presenter.
 */
public final class RewardDashboardContracts {
    public interface Presenter extends PauseAwarePresenter {
        void showDashboard(@NotNull ApiService api, @NotNull SessionStore sessionStore);

        /**
         * viewType is a long here and again in View.updatePoints; the analytics logger may be
         * null.
         */
        void loadTransactions(long viewType, @Nullable AnalyticsLogger analyticsLogger);

        void loadAccountSummary(boolean show);

        void showEmptyState();

        void showPoints(@NotNull PointsResult.Data response);

        /**
         * The annotation marks this for ON_RESUME dispatch;
         * RewardDashboardContracts_Presenter_LifecycleAdapter calls it when that event arrives and
         * any logger approves.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();

        public static final class DefaultImpls {
            /**
             * Applies the default value (false) when bit 0 of the mask is set.
             */
            public static void loadAccountSummary$default(Presenter presenter, boolean show, int defaultMask, Object superCallMarker) {
                // A non-null marker signals a super call, which this helper rejects by throwing
                // rather than applying defaults.
                if (superCallMarker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadAccountSummary");
                }
                // Example: mask 1 with show=true still passes false, while mask 0 passes show
                // unchanged; mask 2 also leaves it, since only bit 0 is tested.
                if ((defaultMask & 1) != 0) {
                    show = false;
                }
                presenter.loadAccountSummary(show);
            }
        }
    }

    public interface View extends PresenterContract<Presenter> {
        boolean isLoggedIn();

        void onCustomerLoaded(@NotNull Customer customer);

        void updatePoints(@NotNull Customer currentCustomer, long viewType);

        void showRedeemMessage(@NotNull String title, @NotNull String message);

        void showError(@NotNull String title, @NotNull String message);

        void setProgressVisible(boolean isFound);

        void loadDashboard();
    }
}
