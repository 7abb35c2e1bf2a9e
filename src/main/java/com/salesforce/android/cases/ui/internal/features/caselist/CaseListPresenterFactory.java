/*
 * Reports whether it can supply the case list presenter and, if so, builds one around the given
 * case UI client.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import app.ui.providers.ViewProvider;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListContract.CaseListPresenter;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;

public class CaseListPresenterFactory implements ViewProvider<CaseListPresenter> {
    @Override
    public boolean handles(Class<? extends Presenter> presenterClass) {
        // True for CaseListPresenter itself and for any supertype of it, so a request for the
        // plain Presenter class also matches.
        return presenterClass.isAssignableFrom(CaseListPresenter.class);
    }

    @Override
    public CaseListPresenter createPresenter(CaseUIClientImpl caseUIClient) {
        return new CaseListPresenterImpl(caseUIClient);
    }
}
