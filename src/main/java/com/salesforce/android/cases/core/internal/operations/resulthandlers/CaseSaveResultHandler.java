package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseBuilder;
import com.salesforce.android.cases.core.internal.operations.SubscriptionManager;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Updates the {@link CaseBuilder} with the results of the operation
 */
public class CaseSaveResultHandler extends OperationResultHandler<FieldSection> {

    private final CaseBuilder caseStore;

    public CaseSaveResultHandler(SubscriptionManager subscriptionManager, CaseBuilder caseBuilder) {
        super(subscriptionManager);
        this.caseStore = caseBuilder;
    }

    /**
     * The section is stored before emit, so subscribers notified by emit read the saved data.
     * Unregistering is left to the inherited handleComplete.
     */
    @Override
    public void handleResult(Async<?> operation, @NonNull FieldSection feed) {
        // Update the case store
        caseStore.setCaseData(feed);
        // Update subscription for the change.
        operations.emit();
    }
}
