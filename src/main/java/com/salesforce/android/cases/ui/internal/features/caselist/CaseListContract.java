/*
 * Defines the two sides of the case list screen. Display lists what a presenter can tell the view
 * to do: spinners, refresh state, empty and error states, the full case list, single-case inserts,
 * updates and removals, snackbars and the add button. CaseListPresenter lists the user actions and
 * lifecycle calls that the view and its host forward to it. Navigator lets the presenter ask the
 * host to close the screen.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caselist.CaseList;
import caselist.CaseListItem;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;
import com.salesforce.android.cases.ui.internal.features.shared.ViewContract;

public interface CaseListContract {
    interface Display extends ViewContract {
        /**
         * The position is an index into the list currently shown, counted from 0.
         */
        void insertCase(CaseListItem updatedCase, int position);
        void hideFab();
        boolean isEmpty();
        void showErrorView();
        void updateCase(CaseListItem updatedCase);
        void showCloseSnackbar();
        void showFab();
        void showRetrySnackbar();
        void hideEmptyContainer();
        void showSpinner();
        void hideSpinner();
        void showRefreshing();
        /**
         * May return null, so callers must handle a missing context.
         */
        @Nullable
        Context getContext();
        void showCases(CaseList recordList);
        void showReopenSnackbar();
        void showFooter();
        void hideRefreshing();
        void setPresenter(@NonNull CaseListPresenter presenter);
        void setTitle(String text);
        void showEmptyView();
        void removeCase(CaseListItem recentCaseViewModel);
        void showDismissibleSnackbar(CaseListItem recentCaseViewModel);
    }

    interface CaseListPresenter extends Presenter<Void, CaseListContract.Display> {

        /**
         * CaseListFeature implements this, and its close finishes the case list activity.
         */
        interface Navigator {
            void close();
        }
        void setNavigator(Navigator navigator);
        void refresh();
        void closeCase(CaseListItem item);
        void openCase(CaseListItem item);
        void undoCase(CaseListItem item);
        void createCase();
        void undoReopen();
        /**
         * Reached both from the toolbar's close button and from the system back press routed
         * through the feature.
         */
        void navigateBack();
        void undoClose();
        void destroy();
        void resume();
    }
}
