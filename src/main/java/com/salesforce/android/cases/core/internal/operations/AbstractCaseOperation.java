/*
 * Base for case operations that run an optional local step and an optional remote step, chosen by
 * two flags on the request. Every value, error and completion from those steps goes into one
 * BasicAsync, which getAsync returns. start() picks the path, and LocalResultListener and
 * RemoteResultListener forward each step's events into result. Subclasses override loadLocal,
 * loadRemote or both; each default returns BasicAsync.empty().
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.requests.CacheableRequest;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

abstract class AbstractCaseOperation<S extends CacheableRequest, T>
    implements com.salesforce.android.service.common.fetchsave.internal.operations.Operation<T> {

    /**
     * The single Async handed out by getAsync; both listeners write into it, so a caller can
     * receive a cached value and then a remote one.
     */
    private final BasicAsync<T> result = BasicAsync.create();

    private final S request;
    private final CaseLocalStore localStore;
    private final CasesRemoteClient remoteService;

    public AbstractCaseOperation(S request,
                                 CaseLocalStore localStore,
                                 CasesRemoteClient remoteService) {
        this.request = request;
        this.localStore = localStore;
        this.remoteService = remoteService;
    }

    @Override
    public Async<T> getAsync() {
        return result;
    }

    /**
     * Subclasses that need only the remote side keep this default; RemoveOperation and
     * UpsertOperation override only this hook.
     */
    protected Async<T> loadLocal(CaseLocalStore localStore, S request) {
        return BasicAsync.empty();
    }

    protected Async<T> loadRemote(CasesRemoteClient remoteService, S request) {
        return BasicAsync.empty();
    }

    /**
     * Trace of the flags as (isCacheResults, isReturnCached): true/true runs local, then remote
     * once local completes; true/false runs local only; false/true runs remote only; false/false
     * completes with no value. Returns this for chaining.
     */
    @Override
    public AbstractCaseOperation<S, T> start() {
        // With isCacheResults set, the local step runs first, and LocalResultListener decides
        // whether the remote step follows. If neither flag is set, result completes at once.
        if (request.isCacheResults()) {
            loadLocal(localStore, request)
                .addHandler(new LocalResultListener());
        } else if (request.isReturnCached()) {
            loadRemote(remoteService, request)
                .addHandler(new RemoteResultListener());
        } else {
            result.complete();
        }
        return this;
    }

    /**
     * The final stage on both paths: its completion completes result, whether start or
     * LocalResultListener attached it.
     */
    private class RemoteResultListener implements Async.Handler<T> {
        @Override
        public void handleComplete(Async<?> future) {
            result.complete();
        }

        @Override
        public void handleError(Async<?> future, @Nullable Throwable throwable) {
            result.setError(throwable);
        }

        @Override
        public void handleResult(Async<?> future, @Nullable T values) {
            // Values, null included, are passed to result as received.
            result.setResult(values);
        }
    }

    private class LocalResultListener implements Async.Handler<T> {
        @Override
        public void handleComplete(Async<?> future) {
            // Remote runs only after the local step completes, so the two steps run in sequence
            // and never overlap.
            if (request.isReturnCached()) {
                loadRemote(remoteService, request)
                .addHandler(new RemoteResultListener());
            } else {
                result.complete();
            }
        }

        @Override
        public void handleError(Async<?> future, @Nullable Throwable throwable) {
            result.setError(throwable);
        }

        @Override
        public void handleResult(Async<?> future, @Nullable T values) {
            result.setResult(values);
        }
    }
}
