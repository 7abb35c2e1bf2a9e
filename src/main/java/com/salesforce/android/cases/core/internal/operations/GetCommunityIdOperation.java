/*
 * Resolves a case number to its id. Remotely it does this by scanning the open-case list from
 * requestOpenCases; locally it uses a stored mapping through getCaseId and setCaseId, keyed by the
 * request. The base operation decides whether the cached id or a fresh lookup is used, and it
 * stores what the lookup returns.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseRef;
import com.salesforce.android.cases.core.requests.CaseFlagRequest;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.List;

import com.salesforce.android.service.common.utilities.functional.Function;

/**
 * The worker object for fetching a Community ID for a given Case.
 */
public class GetCommunityIdOperation extends CacheableOperation<CaseFlagRequest, String> {

    public GetCommunityIdOperation(CaseFlagRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<String> fetchRemote(CasesRemoteClient remoteRepository, final CaseFlagRequest request) {
        // The open-case list is mapped to a single id string, so the whole list is fetched even
        // though only one entry is needed.
        return remoteRepository.requestOpenCases().map(new Function<List<CaseRef>, String>() {
            @Override
            public String apply(List<CaseRef> caseRefs) {
                // The first CaseRef whose number equals request.getCaseId() wins. For example,
                // with entries (number "A", id "1") and (number "B", id "2") and a request case id
                // of "B", the result is "2".
                for (CaseRef caseRef : caseRefs) {
                    if (caseRef.getNumber().equals(request.getCaseId())) {
                        return caseRef.getId();
                    }
                }
                // When no number matches, the result is an empty string rather than an error, and
                // that string is what the save step receives.
                return "";
            }
        });
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseFlagRequest request, @NonNull String caseId) {
        // The parameter named caseId holds the id found by fetchRemote, and it is stored under the
        // request so that getCaseId can return it.
        return localRepository.setCaseId(request, caseId);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get Community Id, Offline";
    }

    @Override
    protected Async<String> readFromLocal(CaseLocalStore localRepository, CaseFlagRequest request) {
        return localRepository.getCaseId(request);
    }
}
