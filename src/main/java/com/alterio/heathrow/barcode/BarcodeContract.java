/*
 * Pairs the scanner screen's callbacks with the logic that drives them. The outer class only
 * groups the two interfaces.
 */
package com.alterio.heathrow.barcode;

import androidx.annotation.StringRes;

import com.alterio.heathrow.BasePresenter;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.intent.data.FlightOperation;
import com.alterio.heathrow.network.FlightRepository;
import com.alterio.heathrow.pref.HeathrowPreference;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Boarding-pass scanning. Named the other way round: Presenter is the screen, UserActions the presenter.
 */
public final class BarcodeContract {
	public interface Presenter {
		void showError(@StringRes int title, @StringRes int messageId);

		void showMessage(@StringRes int title, String message);

		void showDialog(String title, String message);

		void onRetry();

		void showLoading(@StringRes int stringRes);

		void hideLoading();

		void showFlightInfo(FlightInfo flightInfo);
	}

	public interface UserActions extends BasePresenter {
		/**
		 * Must be called before showBarcode, because it supplies the preference and repository
		 * that a scan reads.
		 */
		void showFlightDetails(FlightInfo originalFlight, FlightOperation flightOperation, HeathrowPreference preference, FlightRepository repository);

		void onResume();

		/**
		 * Reports false while a lookup is loading, so the screen can ignore detections in the
		 * meantime.
		 */
		boolean isScannerEnabled();

		void setLoadingEnabled(boolean loading);

		void showBarcode(Barcode barcode);
	}
}
