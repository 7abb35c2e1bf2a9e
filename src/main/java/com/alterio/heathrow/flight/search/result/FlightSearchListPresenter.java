/*
 * Drives the flight search result screen's "add to my flights" action and keeps the screen
 * informed of the saved flight list. Work is posted into the shared CacheObservable under a
 * resource id plus this presenter's hashCode, and the two observers are attached to those same
 * keys in onResume and detached in onPause. onAttach must supply the repository, preference and
 * previous-flight context before addFlight or getMyFlightsList is called. Results reach the view
 * through the observers: a success or mapped error for adding, and a parsed list for saved
 * flights.
 */
package com.alterio.heathrow.flight.search.result;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alterio.heathrow.intent.data.FlightOperation;

import com.alterio.heathrow.R;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.flight.myflight.FlightViewItemParser;
import com.alterio.heathrow.json.CommonError;

import app.analytics.AnalyticsLogger;

import com.alterio.heathrow.db.FlightInfoList;

import com.alterio.heathrow.network.FlightRepository;
import com.alterio.heathrow.network.CacheObservable;
import com.alterio.heathrow.network.ErrorHandlingObserver;

import com.alterio.heathrow.pref.HeathrowPreference;
import com.alterio.heathrow.util.AdobeAnalyticsGateway;

import io.reactivex.rxjava3.core.Observable;

public class FlightSearchListPresenter implements FlightSearchListContracts.Presenter {

	/**
	 * Shared cache; pairing each id with hashCode() keeps this presenter's streams apart from
	 * other users of the same ids.
	 */
	private CacheObservable mCacheObservable;
	private FlightSearchListContracts.View mView;
	Observable<FlightInfoList> mCodeShareSavedFlightObservable;
	private HeathrowPreference mHeathrowPreference;
	private FlightRepository mFlightRepository;
	/**
	 * Together with mPreviousFlightOperation, picks the repository call in addToMyFlight; the
	 * operation stays NONE until onAttach replaces it.
	 */
	private FlightInfo mPreviousFlightInfo;
	private FlightOperation mPreviousFlightOperation;
	private AnalyticsLogger mFirebaseTracker;
	private String mParamSource;
	/**
	 * Analytics parameters built in addToMyFlight and completed by the add-flight observer, so one
	 * request's bundle is reused when its result arrives.
	 */
	private Bundle mBundle;

	/**
	 * Registering with the lifecycle lets it call onResume and onPause on this presenter.
	 */
	public FlightSearchListPresenter(FlightSearchListContracts.View view, Lifecycle lifecycle) {
		mPreviousFlightOperation = FlightOperation.NONE;
		mCacheObservable = CacheObservable.getInstance();
		mView = view;
		lifecycle.addObserver(this);
	}

	@Override
	public void addFlight(FlightInfo flightInfo, String watchSwitch) {
		addToMyFlight(flightInfo, watchSwitch);
	}

	/**
	 * Get my flight list
	 */
	@Override
	public void getMyFlightsList() {
		// The id and hashCode pair matches the registration of mMyFlightsObserver in onResume.
		mCacheObservable.cacheObservable(R.id.rx_id_get_updated_my_flights_id, hashCode(), getMyFlightsListObs());
	}

	/**
	 * Also stores the repository's cached stream in mCodeShareSavedFlightObservable; needs
	 * onAttach to have set mFlightRepository.
	 */
	public Observable<FlightInfoList> getMyFlightsListObs() {
		mCodeShareSavedFlightObservable = mFlightRepository.cachedFlights;
		return mCodeShareSavedFlightObservable;
	}

	/**
	 * Must run before any add or list call, because those dereference the repository and
	 * preference set here.
	 */
	@Override
	public void onAttach(AnalyticsLogger firebaseTracker, HeathrowPreference heathrowPreference, FlightRepository repository, FlightInfo previousFlight, FlightOperation action) {
		mHeathrowPreference = heathrowPreference;
		mFlightRepository = repository;
		mPreviousFlightInfo = previousFlight;
		mPreviousFlightOperation = action;
		mFirebaseTracker = firebaseTracker;
	}

	/**
	 * Drops every subscription keyed by this presenter, so no view calls happen while paused.
	 */
	@Override
	public void onPause() {
		mCacheObservable.dispose(hashCode());
	}

	/**
	 * Re-attaches both observers so a result cached while paused can still be delivered.
	 */
	@Override
	public void onResume() {
		mCacheObservable.subscribe(R.id.rx_id_add_to_my_flight, hashCode(), mAddFlightObserver);
		mCacheObservable.subscribe(R.id.rx_id_get_updated_my_flights_id, hashCode(), mMyFlightsObserver);
	}

	/**
	 * With no previous flight this is a plain check-in; with a previous flight and
	 * FLIGHT_CONNECTING the two are linked as a connection; any other operation, including NONE,
	 * links them as a return trip.
	 */
	private void addToMyFlight(FlightInfo flightInfo, String source) {

		mBundle = new Bundle();
		Observable<FlightInfo> observable;
		mBundle.putString("arrival_flight", String.valueOf(flightInfo.isArrivalFlight()));

		if (mPreviousFlightInfo != null) {
			if (mPreviousFlightOperation == FlightOperation.FLIGHT_CONNECTING) {
				mBundle.putString("flight_type","connecting flight");
				flightInfo.setConnectedFlight(mPreviousFlightInfo);
				observable = mFlightRepository.connectFlights(mPreviousFlightInfo, flightInfo, mHeathrowPreference);
			} else {
				mBundle.putString("flight_type","returning flight");
				flightInfo.returningFlight = mPreviousFlightInfo;
				observable = mFlightRepository.connectReturnFlight(mPreviousFlightInfo, flightInfo);
			}
		} else {
			mBundle.putString("flight_type","normal flight");
			observable = mFlightRepository.checkInFlight(flightInfo);
		}
		mBundle.putString("source", source);
		mCacheObservable.cacheObservable(R.id.rx_id_add_to_my_flight, hashCode(), observable);
	}

	/**
	 * Reports each add attempt to analytics, then hands success or a mapped error to the view.
	 */
	private ErrorHandlingObserver<FlightInfo> mAddFlightObserver = new ErrorHandlingObserver<FlightInfo>() {
		@Override
		public void onNext(FlightInfo flightInfo) {
			trackAddFlightForFirebaseAnalytics(true, flightInfo);
			mView.onAddFlightSuccess(flightInfo, mPreviousFlightOperation, mHeathrowPreference);
		}

		@Override
		public void onError(CommonError error) {
			trackAddFlightForFirebaseAnalytics(false, null);
			mView.hideAddFlightProgress();
			// -1 shows the no-internet state, 602 shows the server's own title and text, 404 a
			// not-found message, 604 a fixed title with the server text; any other code falls back
			// to a retry message.
			switch (error.getErrCode()) {
				case -1:
					mView.onNoInternetError();
					break;
				case 602:
					mView.showError(error.getErrTitle(), error.getErrDesc());
					break;
				case 404:
					mView.showError(R.string.flight_not_found_message);
					break;
				case 604:
					mView.showError(R.string.error_returned_flight_not_possible_title, error.getErrDesc());
					break;
				default:
					mView.showError(R.string.please_try_again);
					break;
			}
		}

		// Reads the bundle filled by addToMyFlight and adds a success or failure status before
		// logging "add_flight"; the flight number is only used on success, when flightInfo is
		// present.
		private void trackAddFlightForFirebaseAnalytics(boolean addFlightStatus, FlightInfo flightInfo) {

			String source = mBundle.getString("source");
			String status;

			if (addFlightStatus) {
				AdobeAnalyticsGateway.INSTANCE.trackAddFlight(flightInfo.flightNumber);
				status = "success";
			} else {
				status = "failure";
			}
			mBundle.putString("status", status);
			mFirebaseTracker.logEventWithParams("add_flight", mBundle);

		}
	};

	/**
	 * Receives the saved flight list requested by getMyFlightsList and passes the parsed items to
	 * the view.
	 */
	private ErrorHandlingObserver<FlightInfoList> mMyFlightsObserver = new ErrorHandlingObserver<FlightInfoList>() {

		@Override
		public void onNext(FlightInfoList myFlights) {
			// An empty list is passed on too, so marks of removed flights are cleared.
			mView.searchInMyFlight(FlightViewItemParser.parseList(myFlights));
		}

		@Override
		public void onError(CommonError error) {
			mView.showError(error.getErrTitle(), error.getErrDesc());
		}
	};
}
