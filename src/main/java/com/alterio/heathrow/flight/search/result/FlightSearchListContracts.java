/*
 * Defines the contract between the flight search results screen and its presenter. The presenter
 * is attached with analytics, preferences, a flight repository and the previous flight and
 * operation. It then loads the user's saved flights and adds a chosen flight. The view shows
 * results, add-flight progress and outcome, errors in several title and message forms, and the
 * notification-off case.
 */
package com.alterio.heathrow.flight.search.result;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alterio.heathrow.intent.data.FlightOperation;

import com.alterio.heathrow.BasePresenter;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.flight.myflight.FlightViewItem;

import app.analytics.AnalyticsLogger;

import com.alterio.heathrow.db.FlightInfoList;

import java.util.List;

import com.alterio.heathrow.network.FlightRepository;

import com.alterio.heathrow.pref.HeathrowPreference;

public class FlightSearchListContracts {
	interface Presenter extends BasePresenter {
		void onAttach(AnalyticsLogger analyticsLogger, HeathrowPreference heathrowPreference, FlightRepository
				flightRepository, FlightInfo flightInfo, FlightOperation flightOperation);

		void onResume();

		/**
		 * The fragment passes either a search label or an onboarding label as gaCurrentScreen,
		 * depending on the stored onboarding status.
		 */
		void addFlight(FlightInfo flightInfo, String gaCurrentScreen);

		void getMyFlightsList();

		@Override
		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		void onPause();
	}

	interface View {
		void showFlightList(FlightInfoList flightInfoList, boolean isArrivalFlight);

		void onAddFlightSuccess(FlightInfo flightInfo, FlightOperation flightOperation, HeathrowPreference
				heathrowPreference);

		void hideAddFlightProgress();

		void showError(String message);

		void showError(int message);

		void showError(int title, int message);

		void showError(int title, String message);

		void showError(String title, String message);

		void showAddFlightProgress();

		void searchInMyFlight(List<FlightViewItem> flightViewItemList);

		void onNoInternetError();

		void showAddFlightErrorWhenNotificationOff();
	}
}
