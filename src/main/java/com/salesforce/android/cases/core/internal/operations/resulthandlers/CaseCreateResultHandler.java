package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseBuilder;
import com.salesforce.android.cases.core.internal.operations.SubscriptionManager;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Updates the {@link CaseBuilder} with the results of the case operation
 */
public class CaseCreateResultHandler extends OperationResultHandler<CaseRecord> {

    private final CaseBuilder caseStore;

    public CaseCreateResultHandler(SubscriptionManager subscriptionManager, CaseBuilder caseBuilder) {
        super(subscriptionManager);
        this.caseStore = caseBuilder;
    }

    /**
     * The record goes into the builder before emit, so subscribers notified of the change read the
     * new case. Completion unregistering is inherited.
     */
    @Override
    public void handleResult(Async<?> operation, @NonNull CaseRecord caseResponse) {
        // Update the case store
        caseStore.setContact(caseResponse);
        // Update subscription since the case has changed.
        operations.emit();
    }
}
