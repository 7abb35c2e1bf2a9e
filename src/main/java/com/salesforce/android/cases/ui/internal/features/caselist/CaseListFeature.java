package com.salesforce.android.cases.ui.internal.features.caselist;

import com.salesforce.android.cases.ui.internal.features.shared.FeatureController;

/*
    Receives the lifecycle calls of the case list activity and passes them on to the case list presenter,
    which it attaches to the activity's view once the presenter is ready.
*/
public class CaseListFeature extends FeatureController<CaseListActivity,CaseListContract.CaseListPresenter>
                             implements CaseListContract.CaseListPresenter.Navigator {
    private CaseListActivity activity;
    private CaseListContract.CaseListPresenter presenter;

    public CaseListFeature(CaseListActivity activity) {
        super(activity, CaseListContract.CaseListPresenter.class);
        this.activity = activity;
    }

    @Override public void close() {
        activity.finish();
    }

    @Override public boolean hasPendingWork() {
        if (presenter != null) {
            presenter.navigateBack();
            return true;
        }

        return false;
    }

    /**
     * The navigator is set before the view is attached, so the presenter can close the screen as
     * soon as it is attached. The stored presenter is what onDestroy and onResume forward to;
     * those calls are dropped until this runs.
     */
    @Override protected void onPresenterReady(CaseListContract.CaseListPresenter presenter) {
        this.presenter  = presenter;
        presenter.setNavigator(this);
        presenter.attachView(activity.getCaseListView());
    }

    @Override public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override public void onResume() {
        if (presenter != null) {
            presenter.resume();
        }
    }

}
