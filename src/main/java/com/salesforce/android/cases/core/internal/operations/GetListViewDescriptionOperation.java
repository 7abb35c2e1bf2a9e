/*
 * Retrieves a PersonName for a CaseSearchRequest. requestCaseUpdate fetches it remotely,
 * saveListView caches it, and getListView reads it back. The inherited flow decides when the cache
 * is read, when the network is used and when the result is saved. This subclass fills in only
 * those calls and the offline error text.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.PersonName;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * The worker object for fetching a list view description.
 */
public class GetListViewDescriptionOperation extends CacheableOperation<CaseSearchRequest, PersonName> {

    public GetListViewDescriptionOperation(CaseSearchRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<PersonName> fetchRemote(CasesRemoteClient remoteRepository, CaseSearchRequest request) {
        return remoteRepository.requestCaseUpdate(request);
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseSearchRequest request, @NonNull PersonName summary) {
        // The value is saved under the request, so a later read with an equivalent request returns
        // this same summary.
        return localRepository.saveListView(request, summary);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get List View Description, Offline";
    }

    @Override
    protected Async<PersonName> readFromLocal(CaseLocalStore localRepository, CaseSearchRequest request) {
        // Any miss or failure handling comes from getListView's Async, since this method adds none
        // of its own.
        return localRepository.getListView(request);
    }
}
