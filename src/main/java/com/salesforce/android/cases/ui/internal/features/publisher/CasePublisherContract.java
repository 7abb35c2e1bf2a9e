/*
 * Defines the publisher's presenter and view pair. The presenter loads, refreshes, resets and
 * submits a case form and reports whether a draft is unsaved. The view shows loading, saving,
 * error, empty and success states, toggles the submit control, shows a discard dialog and builds
 * item views from CaseField values. The presenter leaves the screen through PublisherNavigator
 * rather than through the activity.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.salesforce.android.cases.core.model.CaseField;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;
import com.salesforce.android.cases.ui.internal.features.shared.ViewContract;
import com.salesforce.android.cases.ui.internal.views.AttachmentItemView;
import com.salesforce.android.cases.ui.internal.views.CaseItemView;

public interface CasePublisherContract {

    interface PublisherPresenter extends Presenter<Void, PublisherView> {

        /**
         * CasePublisherFeature sets the navigator before attachView, so the navigator is already
         * in place when the view is attached.
         */
        void setNavigator(PublisherNavigator navigator);

        void load();

        void refresh();

        void reset();

        void submit();

        /**
         * While this returns true, CasePublisherFeature.hasPendingWork is true and the back button
         * does nothing. The result has to go false before a back press can leave the screen.
         */
        boolean hasUnsavedDraft();

        /**
         * Called from CasePublisherFeature.onDestroy, only if a presenter was delivered.
         */
        void release();

        /**
         * Implemented by CasePublisherFeature, whose close() finishes the activity.
         */
        interface PublisherNavigator {
            void close();
        }
    }

    interface PublisherView extends ViewContract {
        void setPresenter(@NonNull PublisherPresenter presenter);

        void showEmpty();

        void showLoading();

        void hideLoading();

        void showError();

        /**
         * Set by CasePublisherFeature before attachView, with the activity's support fragment
         * manager.
         */
        void setFragmentManager(@NonNull FragmentManager fragmentManager);

        void refreshList();

        void scrollToEnd();

        void clearForm();

        void showSaving();

        void hideSaving();

        void showDiscardDialog();

        void enableSubmit();

        void disableSubmit();

        void showSuccess();

        /**
         * Builds one item view for the given field. The attachment variant below does the same for
         * attachment fields.
         */
        CaseItemView createItemView(CaseField field);

        AttachmentItemView createAttachmentView(CaseField field);

        void closeView();
    }
}
