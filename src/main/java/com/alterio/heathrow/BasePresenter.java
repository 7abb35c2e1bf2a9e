package com.alterio.heathrow;

import androidx.lifecycle.LifecycleObserver;

/**
 * A presenter that observes its view's lifecycle and lets go of its requests on pause.
 */
public interface BasePresenter extends LifecycleObserver {
	void onPause();
}
