/*
 * Defines the contract between the flight search screen and its presenter. The presenter receives
 * its repositories and analytics logger through onAttach, gets resume and pause from the
 * lifecycle, and handles search and barcode requests. The view exposes progress, background,
 * suggestion, result and error updates for the presenter to call.
 */
package com.alterio.heathrow.flight.search;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alterio.heathrow.intent.data.FlightOperation;

import com.alterio.heathrow.BasePresenter;

import app.analytics.AnalyticsLogger;

import com.alterio.heathrow.db.FlightInfoList;
import com.alterio.heathrow.db.SuggestionItem;

import java.util.List;

import com.alterio.heathrow.network.AirlineAirportRepository;
import com.alterio.heathrow.network.FlightRepository;

public final class FlightSearchContracts {
	public interface Presenter extends BasePresenter {
		void onAttach(FlightRepository flightRepository, AirlineAirportRepository airlineAirportRepository, AnalyticsLogger analyticsLogger);

		/**
		 * The generated lifecycle adapter dispatches on these OnLifecycleEvent annotations, so
		 * removing them stops the lifecycle from calling onResume and onPause.
		 */
		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		void onResume();

		@Override
		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		void onPause();

		/**
		 * The date is passed as a raw long, and previousOperation carries the flight context the
		 * search continues from.
		 */
		void searchFlight(boolean isArrivalSearch, long date, String flightName, SuggestionItem departureInfo, FlightOperation previousOperation);

		void scanBarcode();
	}

	public interface View {
		void showProgress();

		void hideProgress();

		void fadeBackground();

		void whiteBackground();

		void openBarcodeScanner();

		void updateAirlineAndAirportSuggestion(List<? extends SuggestionItem> airportSuggestions);

		void showFlightList(FlightInfoList flightInfoList);

		void showCommonError(boolean isFromArrival);

		void showGeneralError();

		void onCheckDtgDepartureOnBoardingCallback();

		void onNoInternetError();

		void updateToViewCancelButtonClick();

		void updateToViewAskToAddReturningFlight();
	}
}
