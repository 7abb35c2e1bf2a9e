/*
 * Creates a case by calling the remote client's requestCaseDetail with the request. The
 * constructor passes no local store, so the inherited local read and save steps return an
 * IllegalStateException error Async instead of touching any cache.
 */
package com.salesforce.android.cases.core.internal.operations;

import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseQuery;
import com.salesforce.android.cases.core.requests.CaseExtrasRequest;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * Creates a case.
 */
class CreateCaseOperation extends CacheableOperation<CaseExtrasRequest, CaseQuery> {

    public CreateCaseOperation(CaseExtrasRequest request, CasesRemoteClient remoteRepository) {
        // Passing null here is what makes fetchFromLocal and saveToLocal take their error branch.
        super(request, null, remoteRepository);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Create Case, Offline";
    }

    @Override
    protected Async<CaseQuery> fetchRemote(CasesRemoteClient remoteRepository, CaseExtrasRequest request) {
        return remoteRepository.requestCaseDetail(request);
    }
}
