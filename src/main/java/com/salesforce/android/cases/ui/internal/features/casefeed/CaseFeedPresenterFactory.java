/*
 * Supplies the case feed presenter to a provider lookup. handles() checks whether a requested
 * presenter type can be served, and createPresenter() builds a CaseFeedPresenterImpl around the
 * given client.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import app.ui.providers.ViewProvider;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;

/**
 * Provides the presenter passed to {@link CaseFeedContract.View#setPresenter}
 */
public class CaseFeedPresenterFactory implements ViewProvider<CaseFeedContract.Presenter> {

    @Override
    public boolean handles(Class<? extends Presenter> presenter) {
        // True when the requested class is CaseFeedContract.Presenter itself or one of its
        // supertypes, such as the shared Presenter.
        return presenter.isAssignableFrom(CaseFeedContract.Presenter.class);
    }

    @Override
    public CaseFeedContract.Presenter createPresenter(CaseUIClientImpl internalClient) {
        return new CaseFeedPresenterImpl(internalClient);
    }
}
