/*
 * Declares a Presenter that builds flight connections from an AirlineAirportRepository and resumes
 * with the lifecycle. It also declares a View, bound to that Presenter, that shows the resulting
 * list of SuggestionItem entries.
 */
package com.alterio.heathrow.flight.detail;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.db.SuggestionItem;
import com.alterio.heathrow.network.AirlineAirportRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FlightDetailHeaderContracts {

    public interface Presenter extends PauseAwarePresenter {
        void showFlightConnections(@NotNull AirlineAirportRepository airlineAirportRepository);

        /**
         * The annotation ties onResume to the ON_RESUME event, and the lifecycle adapter in this
         * package dispatches that event here.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();
    }

    public interface View extends PresenterContract<FlightDetailHeaderContracts.Presenter> {
        void showFlights(@NotNull List<SuggestionItem> viewItems);
    }
}
