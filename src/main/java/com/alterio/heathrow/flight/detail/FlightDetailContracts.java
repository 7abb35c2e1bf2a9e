/*
 * Defines the two sides of the flight detail screen contract. The Presenter extends
 * PauseAwarePresenter, and the View is bound to that Presenter through PresenterContract. The
 * presenter first gets its data sources and flights through showFlightDetail, then takes reload,
 * share and add requests. The View gets the results back as added, updated and removed flights,
 * item lists, subtitles, alerts and errors. ViewDefaults lets a caller leave out scrollToTop by
 * passing a bit mask and then forwards to the plain reloadFlightDetail.
 */
package com.alterio.heathrow.flight.detail;

import androidx.annotation.StringRes;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.flight.myflight.FlightViewItem;
import com.alterio.heathrow.network.FlightRepository;
import com.alterio.heathrow.pref.HeathrowPreference;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.AnalyticsLogger;

import com.alterio.heathrow.intent.data.FlightOperation;

public final class FlightDetailContracts {

    /**
     * The presenter side of the contract; the View below is parameterised with this type.
     */
    public interface Presenter extends PauseAwarePresenter {
        void onResume();

        void onDestroy();

        /**
         * The repository, preference, flight and operation are required, while analytics and
         * connectingFlight may be null. The two booleans give whether an ad hoc notification was
         * added and whether the call was triggered automatically.
         */
        void showFlightDetail(@NotNull FlightRepository flightRepository, @Nullable AnalyticsLogger
                analytics, @NotNull HeathrowPreference preference, @NotNull FlightInfo flight,
                @Nullable FlightInfo connectingFlight, @NotNull FlightOperation flightOperation, boolean adhocNotificationAdded,
                boolean isAutoTriggered);

        void reloadFlightDetail(boolean scrollToTop);

        void shareFlightDetail();

        void addMonitoredFlights(@NotNull ArrayList<FlightInfo> flights);

        void addFlight(@NotNull String source);

        public final class ViewDefaults {
            /**
             * Bit 1 of mask means scrollToTop was left out, and it then defaults to true. For
             * example, mask 1 with false still reloads with true, while mask 0 passes the given
             * value through unchanged.
             */
            public static void reloadFlightDetail(Presenter view, boolean scrollToTop, int mask, Object handler) {
                if (handler != null) {
                    // Any non-null handler is rejected before any default is applied, so callers
                    // must pass null.
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reloadFlightDetail");
                } else {
                    if ((mask & 1) != 0) {
                        scrollToTop = true;
                    }

                    view.reloadFlightDetail(scrollToTop);
                }
            }
        }

    }

    public interface View extends PresenterContract<FlightDetailContracts.Presenter> {
        void onFlightRemoved(@NotNull FlightInfo flight);

        void onFlightDetailRequested(@NotNull FlightInfo flight, @NotNull FlightOperation flightOperation,
                                     @NotNull HeathrowPreference preferenceHelper);

        void initPreferences(@NotNull HeathrowPreference preferenceHelper, boolean isTablet,
                             @NotNull FlightOperation flightOperation);

        void onLoadRequested();

        void onFlightUpdated(@NotNull FlightInfo flight);

        void onFlightAdded(@NotNull FlightInfo flight);

        void showFlightItems(@NotNull List<FlightViewItem> flightViewItems, @NotNull FlightInfo flight);

        void onFlightOpened(@NotNull FlightInfo flight);

        void showSubtitle(@Nullable String status, @Nullable String statusColor);

        void fadeBackground();

        void onBackPressed();

        void hideLoading();

        void onCleared();

        /**
         * Arguments arrive as untyped varargs: the action name, then the flight it concerns if any.
         */
        void onNoInternetError(@NotNull Object... args);

        /**
         * Takes the same untyped varargs form as onNoInternetError.
         */
        void onRequestFailed(@NotNull Object... args);

        void onRefresh();

        void showAlert(@StringRes int title, @StringRes int message);

        /**
         * Unlike showAlert, neither int carries the StringRes annotation.
         */
        void showError(int errorResId, int error);
    }
}
