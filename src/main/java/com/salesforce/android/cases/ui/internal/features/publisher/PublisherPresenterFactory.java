/*
 * Registers the publisher presenter with the view-provider lookup: handles reports whether a
 * requested presenter class matches, and createPresenter builds the presenter from the client.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import app.ui.providers.ViewProvider;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;
import com.salesforce.android.cases.ui.internal.utils.CaseUtils;

public class PublisherPresenterFactory implements ViewProvider<CasePublisherContract.PublisherPresenter> {
    @Override
    public boolean handles(Class<? extends Presenter> presenter) {
        // isAssignableFrom matches the requested class itself or any class or interface that
        // PublisherPresenter extends or implements.
        return presenter.isAssignableFrom(CasePublisherContract.PublisherPresenter.class);
    }

    @Override
    public CasePublisherContract.PublisherPresenter createPresenter(CaseUIClientImpl client) {
        // Every call returns a new presenter with its own CaseUtils; nothing is cached here.
        return new CasePublisherPresenterImpl(client, new CaseUtils());
    }
}
