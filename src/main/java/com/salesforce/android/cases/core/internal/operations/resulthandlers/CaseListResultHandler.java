package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.model.CaseBuilder;
import com.salesforce.android.cases.core.internal.operations.OperationFactory;
import com.salesforce.android.cases.core.internal.operations.SubscriptionManager;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.requests.CaseContactRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.List;

/**
 * An operation result handler to handle the fetched list of cases. Will take a parsed list of CaseRef,
 * take the one {@link CaseRef#getNumber()} matching the settings of the {@link CaseContactRequest#getOwnerId()}
 * and process the {@link CaseRef#getId()} accordingly.
 */
public class CaseListResultHandler extends OperationResultHandler<List<CaseRef>> {

    private final CaseBuilder caseStore;
    private final OperationFactory requestExecutor;
    private final CaseLocalStore localCache;
    private final CasesRemoteClient remoteClient;

    private final CaseContactRequest queryParams;

    /**
     * This is the detail request started most recently, and it is null until the first new
     * selection. Each new selection replaces it, so at most one detail request from this handler
     * stays uncancelled.
     */
    private Async<CaseFeed> currentRequest;

    public CaseListResultHandler(SubscriptionManager subscriptionManager,
                                 CaseContactRequest queryParams,
                                 CaseBuilder caseBuilder,
                                 OperationFactory requestExecutor,
                                 CaseLocalStore localCache,
                                 CasesRemoteClient remoteClient) {
        super(subscriptionManager);
        this.caseStore = caseBuilder;
        this.requestExecutor = requestExecutor;
        this.localCache = localCache;
        this.remoteClient = remoteClient;
        this.queryParams = queryParams;
    }

    @Override
    public void handleResult(Async<?> operation, @NonNull List<CaseRef> result) {
        // Search for the matching case number.
        String newCaseId = findCaseIdByLabel(result, queryParams.getOwnerId());

        // If we have a new case selection start a new request.
        if (isNewSelection(newCaseId)) {
            // The id is stored and emitted before the detail request starts, so subscribers see
            // the new selection before its details are requested.
            caseStore.setCaseId(newCaseId);
            operations.emit();

            startCaseDetailRequest(newCaseId);
        }
    }

    private void startCaseDetailRequest(@NonNull String newCaseId) {
        // Start a new request.
        final CaseLinkRequest caseLinkRequest = new CaseLinkRequest.Builder(newCaseId, queryParams.getCaseId())
                .cacheResults(queryParams.shouldCacheResults())
                .returnCachedResults(queryParams.shouldReturnCachedResults())
                .refreshResults(queryParams.shouldRefreshResults())
                .build();
        // The new request is started and registered before the old one is cancelled, so the
        // manager always holds a live detail request.
        final Async<CaseFeed> newRequest = requestExecutor.createDetailOperation(caseLinkRequest, localCache, remoteClient).start().getAsync();
        newRequest.addHandler(new CaseCommentResultHandler(operations, caseStore));
        operations.register(newRequest);

        // Cancel the previous request, it is replaced by the new one.
        if (currentRequest != null) {
            operations.cancelOperation(currentRequest);
        }
        currentRequest = newRequest;
    }

    /**
     * The first exact, case-sensitive match on the number wins, and later duplicates are ignored.
     * An empty list or no match gives null.
     */
    @Nullable
    private String findCaseIdByLabel(@NonNull List<CaseRef> cases, @NonNull String caseNumber) {
        for (CaseRef item : cases) {
            // Find the first case with the matching 'case number'
            if (item.getNumber().equals(caseNumber)) {
                return item.getId();
            }
        }
        return null;
    }

    /**
     * A null id, meaning no match, never counts as a new selection. An unmatched list therefore
     * leaves the store and the current request untouched.
     */
    private boolean isNewSelection(@Nullable String newCaseId) {
        return newCaseId != null && !newCaseId.equals(caseStore.getLocale());
    }
}
