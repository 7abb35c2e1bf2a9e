/*
 * Implements every CaseFeedContract.View method as an empty body, so a presenter can call view
 * methods with no real screen attached. Each call is ignored and nothing is stored or shown.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * No Op implementation of the case feed view
 */

class NoOpCaseFeedView implements CaseFeedContract.View {

    @Override
    public void enableInput() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showBanner() {

    }

    @Override
    public void disableSend() {

    }

    @Override
    public void setItems(List<Object> items) {

    }

    @Override
    public void addItem(Object item) {

    }

    @Override
    public void hideSpinner() {

    }

    @Override
    public void showSpinner() {

    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void clearInput() {

    }

    @Nullable
    @Override
    public Context getApplicationContext() {
        // The only method returning a value. Callers get null, as the @Nullable contract allows,
        // so they must handle a missing context.
        return null;
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showErrorSnackbar() {

    }

    @Override
    public void enableSend() {

    }

    @Override
    public void navigateBack() {

    }

    /**
     * Unlike CaseFeedView, a null case id or missing presenter does not throw here.
     */
    @Override
    public void setCaseId(String caseId) {

    }

    @Override
    public void setPresenter(@NonNull CaseFeedContract.Presenter presenter) {

    }

    @Override
    public void setTitle(String title) {

    }
}
