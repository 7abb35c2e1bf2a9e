package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseBuilder;
import com.salesforce.android.cases.core.internal.operations.SubscriptionManager;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Updates the {@link CaseBuilder} with the results of the casefeed operation
 */
public class CaseCommentResultHandler extends OperationResultHandler<CaseFeed> {

    private final CaseBuilder caseStore;

    public CaseCommentResultHandler(SubscriptionManager subscriptionManager, CaseBuilder caseBuilder) {
        super(subscriptionManager);
        this.caseStore = caseBuilder;
    }

    /**
     * The feed is stored before emit, so subscribers read the new feed when notified. Completion
     * and error handling come from the parent class.
     */
    @Override
    public void handleResult(Async<?> operation, @NonNull CaseFeed feed) {
        // Update the feed store
        caseStore.setArticle(feed);
        // Update subscription for the feed change.
        operations.emit();
    }
}
