/*
 * Provides the list of CaseRef entries. It fetches them with requestOpenCases, which takes no
 * request, saves them with saveCaseFeedElements under the request, and reads them back with
 * getAllFeedElements. The read ignores the request, so it returns every stored element and not
 * just those saved for this request. The base operation sequences these calls.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.requests.CaseDefaultRequest;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.List;

/**
 * The worker object for fetching the list of communities.
 */
public class GetCommunitiesListOperation extends CacheableOperation<CaseDefaultRequest, List<CaseRef>> {

    public GetCommunitiesListOperation(CaseDefaultRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<List<CaseRef>> fetchRemote(CasesRemoteClient remoteRepository, CaseDefaultRequest request) {
        // The request is not passed on, so its parameters have no effect on the remote call.
        return remoteRepository.requestOpenCases();
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseDefaultRequest request, @NonNull List<CaseRef> caseRefs) {
        return localRepository.saveCaseFeedElements(request, caseRefs);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get Communities List, Offline";
    }

    @Override
    protected Async<List<CaseRef>> readFromLocal(CaseLocalStore localRepository, CaseDefaultRequest request) {
        // Returns all cached feed elements, whatever the request holds.
        return localRepository.getAllFeedElements();
    }
}
