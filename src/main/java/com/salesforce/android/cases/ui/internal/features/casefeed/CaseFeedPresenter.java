package com.salesforce.android.cases.ui.internal.features.casefeed;

import com.salesforce.android.cases.ui.internal.features.shared.FeatureController;

/**
 * Controller connecting {@link com.salesforce.android.cases.ui.internal.features.casefeed.CaseFeedActivity} to its presenter.
 */
class CaseFeedPresenter extends FeatureController<CaseFeedActivity, CaseFeedContract.Presenter>
        implements CaseFeedContract.Presenter.Navigator {

    /**
     * Holds the contract presenter, not a view; it stays null until onPresenterReady().
     */
    private CaseFeedContract.Presenter view;
    private CaseFeedActivity activity;

    CaseFeedPresenter(CaseFeedActivity activity) {
        super(activity, CaseFeedContract.Presenter.class);
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.finish();
    }

    /**
     * Any attached presenter handles the back press and true is returned; otherwise false is returned.
     */
    @Override
    public boolean hasPendingWork() {
        if (view != null) {
            view.onNavigateBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onPresenterReady(CaseFeedContract.Presenter contract) {
        view = contract;
        view.attachNavigator(this);
        view.attachView(activity.getFeedView());
    }

    // Release resources
    @Override
    public void onDestroy() {
        if (view != null) {
            view.release();
        }
    }
}
