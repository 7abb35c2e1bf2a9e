/*
 * Supplies the case layout as a FieldSection for a CaseHistoryRequest. requestCaseSummary fetches
 * it remotely, saveCaseLayout stores it, and getCaseLayout reads it back. The base class drives
 * the order of cache read, remote fetch and save, and it reports offline failures with this
 * class's message.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.FieldSection;
import com.salesforce.android.cases.core.requests.CaseHistoryRequest;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * The worker object for fetching the case layout data.
 */
class GetCaseLayoutDataOperation extends CacheableOperation<CaseHistoryRequest, FieldSection> {

    public GetCaseLayoutDataOperation(CaseHistoryRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<FieldSection> fetchRemote(CasesRemoteClient remoteRepository, CaseHistoryRequest request) {
        // The remote Async is returned as is, with no mapping, so its FieldSection is the value
        // that is later saved.
        return remoteRepository.requestCaseSummary(request);
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseHistoryRequest request, @NonNull FieldSection data) {
        return localRepository.saveCaseLayout(request, data);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get Case Layout Data, Offline";
    }

    @Override
    protected Async<FieldSection> readFromLocal(CaseLocalStore localRepository, CaseHistoryRequest request) {
        // Reading and saving use the same request as the key, so a layout saved for one
        // CaseHistoryRequest is read back only for a matching one.
        return localRepository.getCaseLayout(request);
    }
}
