/*
 * Maps lifecycle events onto a RewardDashboardPresenter: pause goes to onPause, resume to onResume
 * and destroy to destroyObservable; other events and onAny dispatches do nothing.
 */
package com.alterio.heathrow.reward.dashboard;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RewardDashboardPresenter_LifecycleAdapter implements GeneratedAdapter {
  final RewardDashboardPresenter presenter;

  RewardDashboardPresenter_LifecycleAdapter(RewardDashboardPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // With a logger present, approveCall can reject a duplicate call for the same method name.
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
    // Unlike the contract-level adapter, this one also forwards destroy, so destroyObservable runs
    // once the owner reaches ON_DESTROY.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("destroyObservable", 1)) {
        presenter.destroyObservable();
      }
      return;
    }
  }
}
