package com.alterio.heathrow.flight.search;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import constants.FlightOperation;

import com.alterio.heathrow.BasePresenter;

import analytics.AnalyticsLogger;

import flightdata.FlightInfoList;
import flightdata.SuggestionInfo;

import java.util.List;

import repository.FlightDataRepository;
import repository.FlightSearchDataSource;

/**
 * Presenter and View contract for flight search.
 */
public final class FlightSearchContracts {
	public interface Presenter extends BasePresenter {
		void onAttach(FlightDataRepository flightDataRepository, FlightSearchDataSource flightSearchDataSource, AnalyticsLogger analyticsLogger);

		/**
		 * These annotations let the generated lifecycle adapter call onResume and onPause on the
		 * matching lifecycle events.
		 */
		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		void onResume();

		@Override
		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		void onPause();

		/**
		 * previousOperation is the operation that led to this search; departureInfo is the chosen
		 * suggestion.
		 */
		void searchFlight(boolean isArrivalSearch, long date, String flightName, SuggestionInfo departureInfo, FlightOperation previousOperation);

		void scanBarcode();
	}

	public interface View {
		void showProgress();

		void hideProgress();

		void fadeBackground();

		void whiteBackground();

		void openBarcodeScanner();

		void updateAirlineAndAirportSuggestion(List<? extends SuggestionInfo> airportSuggestions);

		void showFlightList(FlightInfoList flightInfoList);

		void showCommonError(boolean isFromArrival);

		void showGeneralError();

		void onCheckDtgDepartureOnBoardingCallback();

		void onNoInternetError();

		void updateToViewCancelButtonClick();

		void updateToViewAskToAddReturningFlight();
	}
}
