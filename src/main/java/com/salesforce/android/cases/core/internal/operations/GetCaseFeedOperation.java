/*
 * Fetches a CaseFeed for a CaseLinkRequest, getting it remotely through requestCase and caching it
 * through saveCaseFeed and getCaseFeed. The base class chooses between the cache and the network
 * and calls writeToLocal with a value to store. This class supplies only those three calls and the
 * offline error text.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.service.common.utilities.control.Async;

/**
 * The worker object for fetching the feed of a Case.
 */
public class GetCaseFeedOperation extends CacheableOperation<CaseLinkRequest, CaseFeed> {

    public GetCaseFeedOperation(CaseLinkRequest request, CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request, localRepository, remoteRepository);
    }

    @Override
    protected Async<CaseFeed> fetchRemote(CasesRemoteClient remoteRepository, CaseLinkRequest request) {
        return remoteRepository.requestCase(request);
    }

    @Override
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, CaseLinkRequest request, @NonNull CaseFeed item) {
        // The same request passed to getCaseFeed later keys this saved feed, so both must describe
        // the same case link.
        return localRepository.saveCaseFeed(request, item);
    }

    @Override
    protected String getOfflineMessage() {
        return "Cannot Get Case Feed, Offline";
    }

    @Override
    protected Async<CaseFeed> readFromLocal(CaseLocalStore localRepository, CaseLinkRequest request) {
        return localRepository.getCaseFeed(request);
    }
}
