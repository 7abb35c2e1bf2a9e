package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseBuilder;
import com.salesforce.android.cases.core.internal.operations.SubscriptionManager;
import com.salesforce.android.cases.core.model.CaseOptions;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Updates the {@link CaseBuilder} with the results of the operation
 */
public class CaseUpdateResultHandler extends OperationResultHandler<CaseOptions> {

    private final CaseBuilder caseStore;

    public CaseUpdateResultHandler(SubscriptionManager subscriptionManager, CaseBuilder caseBuilder) {
        super(subscriptionManager);
        this.caseStore = caseBuilder;
    }

    /**
     * The options are stored before emit, so subscribers see the updated fields when notified.
     * Completion and errors use the inherited handling.
     */
    @Override
    public void handleResult(Async<?> operation, @NonNull CaseOptions feed) {
        // Update the case store
        caseStore.setFields(feed);
        // Update subscription for the change.
        operations.emit();
    }
}
