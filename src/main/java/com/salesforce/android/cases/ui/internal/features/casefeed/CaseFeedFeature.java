package com.salesforce.android.cases.ui.internal.features.casefeed;

import com.salesforce.android.cases.ui.internal.features.shared.FeatureController;

/**
 * Controller connecting {@link com.salesforce.android.cases.ui.internal.features.casefeed.CaseFeedActivity} to its presenter.
 */
class CaseFeedFeature extends FeatureController<CaseFeedActivity, CaseFeedContract.Presenter>
        implements CaseFeedContract.Presenter.Navigator {

    /**
     * Holds the contract presenter; it stays null until onPresenterReady().
     */
    private CaseFeedContract.Presenter presenter;
    private CaseFeedActivity activity;

    CaseFeedFeature(CaseFeedActivity activity) {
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
        if (presenter != null) {
            presenter.onNavigateBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onPresenterReady(CaseFeedContract.Presenter contract) {
        presenter = contract;
        presenter.attachNavigator(this);
        presenter.attachView(activity.getFeedView());
    }

    // Release resources
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
    }
}
