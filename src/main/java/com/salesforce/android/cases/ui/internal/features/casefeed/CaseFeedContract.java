package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.ui.internal.features.shared.ViewContract;

import java.util.List;

/**
 * Contract for the Case Feed
 */
public interface CaseFeedContract {

    /**
     * Its id type is String: setCaseId() hands the case id to create().
     */
    interface Presenter extends com.salesforce.android.cases.ui.internal.features.shared.Presenter<String, CaseFeedContract.View> {
        /**
         * Trigger Case Feed refresh
         */
        void refresh();

        /**
         * Dismisses the banner.
         */
        void dismissBanner();

        /**
         * Allow presenter to navigate
         * @param navigator for presenter to navigate back from view
         */
        void attachNavigator(Navigator navigator);

        /**
         * Navigate back.
         */
        void onNavigateBack();

        /**
         * Submits a message.
         */
        void submitMessage(@NonNull String message);

        /**
         * Release resources
         */
        void release();

        /**
         * Lets the presenter end the hosting screen; CaseFeedFeature does this by finishing the
         * activity.
         */
        interface Navigator {
            void close();
        }
    }

    /**
     * Implemented by CaseFeedView and by NoOpCaseFeedView, whose methods do nothing.
     */
    interface View extends ViewContract {

        void enableInput();

        void showErrorView();

        void hideEmptyState();

        void showEmptyState();

        void showBanner();

        void disableSend();

        void setItems(List<Object> items);

        void addItem(Object item);

        void hideSpinner();

        void showSpinner();

        void hideErrorView();

        void hideBanner();

        void stopRefreshing();

        void clearInput();

        /**
         * May return null; NoOpCaseFeedView always does.
         */
        @Nullable Context getApplicationContext();

        void hideKeyboard();

        void showErrorSnackbar();

        void enableSend();

        void navigateBack();

        /**
         * CaseFeedView throws IllegalStateException when the id is null or no presenter has been
         * set.
         */
        void setCaseId(String caseId);

        void setPresenter(@NonNull Presenter presenter);

        void setTitle(String title);
    }
}
