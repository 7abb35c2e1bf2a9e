/*
 * View and presenter interfaces for loading the open terminals that today's flight filter offers.
 * The presenter receives its repository and preferences through onDataLoaded and
 * onPreferenceLoaded. Its resume and pause methods carry lifecycle-event annotations so an
 * observing lifecycle calls them. The view gets either the terminal list or an error.
 */
package com.alterio.heathrow.flight.today;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alterio.heathrow.BasePresenter;
import com.alterio.heathrow.json.ActiveTerminalsModelRequest;
import com.alterio.heathrow.json.CommonError;
import com.alterio.heathrow.network.CmsRepository;
import com.alterio.heathrow.pref.HeathrowPreference;

import java.util.ArrayList;

/**
 * Today's flights: the open terminals that the terminal filter offers.
 */
public final class TodayFlightsContracts {
	public interface View {
		void onTerminalsLoaded(ArrayList<ActiveTerminalsModelRequest> activeTerminalList);

		void onError(CommonError error);

		void onNoInternetError(Object... params);
	}

	public interface Presenter extends BasePresenter {
		void onDataLoaded(CmsRepository cmsRepo);

		void onPreferenceLoaded(HeathrowPreference preference);

		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		void onResume();

		@Override
		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		void onPause();
	}
}
