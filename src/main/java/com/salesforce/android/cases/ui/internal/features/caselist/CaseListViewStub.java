/*
 * Gives a case list view that does nothing: every void callback has an empty body,
 * isRefreshEnabled returns true and getContext returns null, so a presenter can issue its calls
 * without a screen behind them.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caselist.CaseList;
import caselist.CaseListItem;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListContract.CaseListPresenter;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListContract.CaseListView;

/**
 * Holds no state, so one instance takes any number of calls in any order with no effect.
 */
class CaseListViewStub implements CaseListView {

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }

    @Override
    public void onItemSelected(CaseListItem item) { }

    @Override
    public void showError() { }

    @Override
    public void showEmptyView() { }

    @Override
    public void hideEmptyView() { }

    @Override
    public void setFilter(CaseList caseListViewModel) { }

    @Override
    public void setTitle(String title) { }

    @Override
    public void setPresenter(@androidx.annotation.NonNull CaseListPresenter presenter) { }

    @Override
    public void showProgress() { }

    @Override
    public void dismissDialog() { }

    @Override
    public void showList() { }

    @Override
    public void hideList() { }

    @Override
    public boolean isRefreshEnabled() {
        // Fixed at true, so any caller that checks this before refreshing goes ahead when bound to
        // this view.
        return true;
    }

    @Override
    public void setItemPosition(CaseListItem item, int position) { }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    @Override
    public void onDestroy() { }

    @Override
    public void onItemAdded(CaseListItem item) { }

    @Override
    public void onItemRemoved(CaseListItem item) { }

    @Override
    public void refreshList() { }

    @Nullable
    @Override
    public Context getContext() {
        // Always null, as the @Nullable annotation allows; callers must check before using it and
        // must not pass it where a real Context is needed.
        return null;
    }
}
