/*
 * Operation whose only overridden step stores a feature flag in the local store, keyed by the
 * request's cache key, with isForceRefresh as the flag value.
 */
package com.salesforce.android.cases.core.internal.operations;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.requests.CacheKeyRequest;
import com.salesforce.android.service.common.utilities.control.Async;

public class UpsertOperation extends AbstractCaseOperation<CacheKeyRequest, Void> {
    public UpsertOperation(CacheKeyRequest request,
                           CaseLocalStore localStore,
                           CasesRemoteClient remoteService) {
        super(request, localStore, remoteService);
    }

    @Override
    protected Async<Void> loadLocal(CaseLocalStore localStore, CacheKeyRequest request) {
        // As in RemoveOperation, start reaches this hook only when isCacheResults is set on the
        // request.
        return localStore.setFeatureFlag(request.getCacheKey(), request.isForceRefresh());
    }
}
