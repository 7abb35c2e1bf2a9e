/*
 * Implements the publisher view contract with methods that do nothing: every show, hide, enable
 * and navigation call is ignored, the fragment manager and presenter are discarded, and both
 * factory methods return null. It can stand in wherever a PublisherView is required but no screen
 * exists.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.salesforce.android.cases.core.model.CaseField;

import com.salesforce.android.cases.ui.internal.views.AttachmentItemView;
import com.salesforce.android.cases.ui.internal.views.CaseItemView;

class PublisherViewStub implements CasePublisherContract.PublisherView {

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void clearForm() {

    }

    @Override
    public void showSaving() {

    }

    @Override
    public void hideSaving() {

    }

    @Override
    public void showDiscardDialog() {

    }

    @Override
    public void enableSubmit() {

    }

    @Override
    public void disableSubmit() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void closeView() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void scrollToEnd() {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void setFragmentManager(@NonNull FragmentManager fragmentManager) {
    }

    @Override
    public void setPresenter(@NonNull CasePublisherContract.PublisherPresenter presenter) {

    }

    @Override
    public CaseItemView createItemView(CaseField field) {
        // Returns null, so any caller that builds field views from this stub must handle a null
        // item view.
        return null;
    }

    @Override
    public AttachmentItemView createAttachmentView(CaseField field) {
        // Also null; attachment rows cannot be created through this stub.
        return null;
    }
}
