/*
 * Pairs a View2 side with a Presenter side. View2 extends PauseAwarePresenter and shows a flight
 * header. Presenter is bound to View2 through PresenterContract and adds a flight detail fragment.
 * PresenterDefaults lets callers leave out trailing arguments: it fills each argument flagged in a
 * bit mask with its default, then calls the presenter's own addFlightDetailFragment once.
 */
package com.alterio.heathrow.flight.detail;

import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.alterio.heathrow.db.FlightInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.alterio.heathrow.intent.data.FlightOperation;
import com.alterio.heathrow.intent.data.FlightType;

public final class FlightDetailFragmentContracts {

    public interface View2 extends PauseAwarePresenter {
        void showFlightHeader(@NotNull FlightInfo flightInfo);
    }

    public interface Presenter extends PresenterContract<FlightDetailFragmentContracts.View2> {
        /**
         * ogFlight is required, while flight may be null. The flag bits in PresenterDefaults let
         * every argument after ogFlight fall back to a default.
         */
        void addFlightDetailFragment(@NotNull FlightInfo ogFlight, @Nullable FlightInfo flight, @NotNull FlightOperation flightOperation,
                                     boolean isReturning, boolean adhoc, @NotNull FlightType flightType);

        public final class PresenterDefaults {
            /**
             * Bits 2, 4, 8, 16 and 32 of mask stand for flight through flightType, and each set
             * bit replaces that argument with its default. ogFlight has no bit and is always
             * passed as given. For example, mask 6 gives a null flight and FlightOperation.NONE
             * and keeps the rest.
             */
            public static void addFlightDetailFragment(Presenter presenter, FlightInfo ogFlight, FlightInfo flight, FlightOperation flightOperation, boolean isReturning, boolean adhoc, FlightType flightType, int mask, Object handler) {
                // A non-null handler is rejected before any default is filled in, so callers must
                // pass null.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFlightDetailFragment");
                } else {
                    if ((mask & 2) != 0) {
                        flight = (FlightInfo) null;
                    }

                    if ((mask & 4) != 0) {
                        flightOperation = FlightOperation.NONE;
                    }

                    if ((mask & 8) != 0) {
                        isReturning = false;
                    }

                    if ((mask & 16) != 0) {
                        adhoc = false;
                    }

                    if ((mask & 32) != 0) {
                        flightType = FlightType.NORMAL;
                    }

                    // The presenter is called exactly once with the resolved values, and with mask
                    // 0 every argument passes through unchanged.
                    presenter.addFlightDetailFragment(ogFlight, flight, flightOperation, isReturning, adhoc, flightType);
                }
            }
        }
    }
}
