/*
 * Contract between the My Flights screen and its presenter. View takes the flight rows, the empty
 * state, layover updates, notices, loading state, errors and navigation. Presenter loads,
 * refreshes, deletes and polls flights. The view calls transferLayoverBeforeRefresh and
 * loadConnectingFlightDetail around each new list, and the presenter calls postLayoverTimeExecute
 * once layover data arrives.
 */
package com.alterio.heathrow.flight.myflight;

import androidx.annotation.StringRes;

import com.alterio.heathrow.BasePresenter;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.doortogate.HeathrowConstants;
import com.alterio.heathrow.intent.data.FlightOperation;
import com.alterio.heathrow.network.FlightRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The My Flights tab: saved flights with their live status and layovers.
 */
public final class MyFlightsContracts {
	public interface View {
		void showMyFlights(List<FlightViewItem> flights);

		void showEmptyView();

		List<FlightViewItem> getFlightViewItems();

		/**
		 * ConnectingFlightLayoverObserverDelegate passes true after copying layovers and false
		 * when the load fails.
		 */
		void postLayoverTimeExecute(boolean hasLayovers);

		void toggleDisclaimerView(boolean expand, boolean animate);

		void onCheckNotificationCallback(boolean isAlertsDisabled);

		void showLoading(@StringRes int message);

		void hideLoading();

		void showDeleteFlightSuccessMessage();

		void showError(@StringRes int title, @StringRes int message);

		void onNoInternetError();

		void onNoInternetError(String operation, Object argument);

		void myFlightClick(FlightInfo flightInfo);

		void onPassengerRoleUpdateDone(boolean success, HeathrowConstants.UserRole role, FlightInfo flightInfo, FlightOperation flightOperation);
	}

	public interface Presenter extends BasePresenter {
		/**
		 * Gives the presenter the repository it loads and changes flights through, before any
		 * other call.
		 */
		void onAttach(FlightRepository flightRepository);

		void onResume();

		void onDestroy();

		void getMyFlights();

		void loadConnectingFlightDetail();

		void deleteFlight(FlightInfo flight);

		void deleteConnectingFlight(ArrayList<FlightInfo> flights);

		void startAutoUpdateFlightStatus();

		void stopAutoUpdateFlightStatus();

		void checkNotificationDisableViewStatus();

		/**
		 * MyFlightsFragment calls this before the new rows replace the adapter's, while
		 * getFlightViewItems still returns the old rows.
		 */
		void transferLayoverBeforeRefresh(List<FlightViewItem> updatedFlights);
	}
}
