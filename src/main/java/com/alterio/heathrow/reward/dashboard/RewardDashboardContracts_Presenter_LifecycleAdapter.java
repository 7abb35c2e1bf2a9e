/*
 * Dispatches lifecycle events to a RewardDashboardContracts.Presenter held for the adapter's
 * lifetime; each forwarded call first asks the MethodCallsLogger, when one is supplied, to approve
 * it.
 */
package com.alterio.heathrow.reward.dashboard;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards only pause and resume to the wrapped presenter; every other event is ignored.
 */
public class RewardDashboardContracts_Presenter_LifecycleAdapter implements GeneratedAdapter {
  final RewardDashboardContracts.Presenter presenter;

  RewardDashboardContracts_Presenter_LifecycleAdapter(
      RewardDashboardContracts.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // An onAny dispatch returns without calling anything, whatever the event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // With no logger the call always runs; with one, approveCall can refuse a repeat call so the
      // method is not run twice.
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        presenter.onPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        presenter.onResume();
      }
      return;
    }
  }
}
