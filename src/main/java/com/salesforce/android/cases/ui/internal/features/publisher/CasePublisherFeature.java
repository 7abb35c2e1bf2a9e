/*
 * Links CasePublisherActivity to its presenter. When a presenter is delivered, the feature stores
 * it, registers itself as navigator, hands the view the activity's fragment manager and then
 * attaches the view. It answers the activity's back-press check from the presenter's draft state
 * and finishes the activity when asked to close.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import com.salesforce.android.cases.ui.internal.features.publisher.CasePublisherContract.PublisherPresenter;
import com.salesforce.android.cases.ui.internal.features.shared.FeatureController;

public class CasePublisherFeature extends FeatureController<CasePublisherActivity, PublisherPresenter> implements PublisherPresenter.PublisherNavigator {
    private CasePublisherActivity activity;
    private PublisherPresenter presenter;

    public CasePublisherFeature(CasePublisherActivity owner) {
        super(owner, PublisherPresenter.class);
        activity = owner;
    }

    @Override
    public boolean hasPendingWork() {
        // A null presenter means nothing has been delivered yet, so there is no draft and back
        // presses behave normally.
        return presenter != null && presenter.hasUnsavedDraft();
    }

    @Override
    protected void onPresenterReady(PublisherPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setNavigator(this);
        // The fragment manager is set before attachView so the view already has it once it is
        // attached.
        activity.getPublisherView().setFragmentManager(activity.getSupportFragmentManager());
        this.presenter.attachView(activity.getPublisherView());
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void close() {
        // Goes through the activity's finish override, which also detaches this feature.
        activity.finish();
    }
}
