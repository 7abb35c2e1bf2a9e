/*
 * Defines the connecting-flight contract. The Presenter extends PauseAwarePresenter and receives a
 * flight repository, optional analytics, the connecting flight, the flight, a new-notification
 * flag and preferences in showConnectionList. The View is bound to that Presenter; it shows the
 * connection, its subtitle, alerts, errors and the no-internet state, and it reports clicks, opens
 * and selections of a connecting flight.
 */
package com.alterio.heathrow.flight.detail.connection;

import androidx.annotation.StringRes;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.network.FlightRepository;
import com.alterio.heathrow.pref.HeathrowPreference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.AnalyticsLogger;

/**
 * Nested interfaces are implicitly public and static, reachable as ConnectionContracts.View
 * and ConnectionContracts.Presenter.
 */
public interface ConnectionContracts {

    interface View extends PresenterContract<Presenter> {

        void showConnectionInfo(@NotNull FlightInfo connectingFlight);

        void showSubtitle(@NotNull String flightStatusStringSmall,
                          @NotNull String flightColourHex);

        /**
         * Only titleRes carries the StringRes annotation, so lint checks the title id alone.
         */
        void showAlert(@StringRes int titleRes, int messageRes);

        /**
         * Neither id is annotated, so nothing checks that these are string resources.
         */
        void showError(int titleRes, int messageRes);

        void onNoInternetError();

        void onConnectionClicked(@NotNull FlightInfo connectingFlight);

        void onConnectionOpened(@NotNull FlightInfo connectingFlight);

        void onConnectionSelected(@NotNull FlightInfo connectingFlight);

        void hideLoading();

        void onCleared();
    }

    interface Presenter extends PauseAwarePresenter {

        /**
         * The colour is passed as a plain string beside the flight.
         */
        void showConnectionInfo(@NotNull FlightInfo connectingFlight,
                                @NotNull String flightColour);

        void showEmptyConnections();

        void showConnectionDetail(@NotNull FlightInfo connectingFlight);

        void onResume();

        /**
         * analytics is the only argument that may be null, and the rest must be supplied.
         */
        void showConnectionList(@NotNull FlightRepository flightRepository,
                                @Nullable AnalyticsLogger analytics,
                                @NotNull FlightInfo connectingFlight,
                                @NotNull FlightInfo flight,
                                boolean isNewNotificationAdded,
                                @NotNull HeathrowPreference preferenceHelper);
    }
}
