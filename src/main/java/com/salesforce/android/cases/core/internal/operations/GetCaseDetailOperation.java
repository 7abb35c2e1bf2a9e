/*
 * Fetches a CaseRecord for a CaseDetailRequest and caches it per request. The inherited base
 * decides when each step runs: fetchRemote goes to requestCaseComments, readFromLocal to
 * getCaseDetails, and writeToLocal to saveCaseDetails. The same request object keys both the read
 * and the save, so a cached record is found only by an equivalent request.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * The worker object for fetching the details of a Case.
 */
public class GetCaseDetailOperation extends CacheableOperation<CaseDetailRequest, CaseRecord> {

    public GetCaseDetailOperation(CaseDetailRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<CaseRecord> fetchRemote(CasesRemoteClient remoteRepository, CaseDetailRequest request) {
        return remoteRepository.requestCaseComments(request);
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseDetailRequest request, @NonNull CaseRecord item) {
        // The Async returned is the save's completion signal. The item is marked @NonNull, so this
        // method does no null check of its own.
        return localRepository.saveCaseDetails(request, item);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get Case Detail, Offline";
    }

    @Override
    protected Async<CaseRecord> readFromLocal(CaseLocalStore localRepository, CaseDetailRequest request) {
        return localRepository.getCaseDetails(request);
    }
}
