/*
 * Operation whose only overridden step writes the request's timestamp to the local store as the
 * sync time for the request's cache key. It yields no value.
 */
package com.salesforce.android.cases.core.internal.operations;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.requests.CacheTimestampRequest;
import com.salesforce.android.service.common.utilities.control.Async;

public class RemoveOperation extends AbstractCaseOperation<CacheTimestampRequest, Void> {
    public RemoveOperation(CacheTimestampRequest request,
                           CaseLocalStore localStore,
                           CasesRemoteClient remoteService) {
        super(request, localStore, remoteService);
    }

    @Override
    protected Async<Void> loadLocal(CaseLocalStore localStore, CacheTimestampRequest request) {
        // Start reaches this hook only when isCacheResults is set on the request; loadRemote keeps
        // the base-class default.
        return localStore.setSyncTime(request.getCacheKey(), request.getTimestamp());
    }
}
