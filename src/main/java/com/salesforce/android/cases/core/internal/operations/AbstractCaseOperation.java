package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.cases.core.requests.CacheableRequest;
import com.salesforce.android.service.common.utilities.control.a_2;
import com.salesforce.android.service.common.utilities.control.b_2;

/**
 * Runs a local step, a remote step, or both in sequence, depending on the request's two flags.
 */
abstract class AbstractCaseOperation<S extends CacheableRequest, T>
    implements com.salesforce.android.service.common.fetchsave.internal.operations.b_2<T> {

    private final b_2<T> result = b_2.A();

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
    public a_2<T> a() {
        return result;
    }

    /**
     * Default used when a subclass does not override the local step.
     */
    protected a_2<T> loadLocal(CaseLocalStore localStore, S request) {
        return b_2.C();
    }

    /**
     * Default used when a subclass does not override the remote step.
     */
    protected a_2<T> loadRemote(CasesRemoteClient remoteService, S request) {
        return b_2.C();
    }

    @Override
    public AbstractCaseOperation<S, T> start() {
        // With isCacheResults set, the local step runs first, and LocalResultListener decides
        // whether the remote step follows. If neither flag is set, result is never touched.
        if (request.isCacheResults()) {
            loadLocal(localStore, request)
                .s(new LocalResultListener());
        } else if (request.isReturnCached()) {
            loadRemote(remoteService, request)
                .s(new RemoteResultListener());
        }
        return this;
    }

    private class RemoteResultListener implements a_2.d_2<T> {
        @Override
        public void d(a_2<?> future) {
            result.m();
        }

        @Override
        public void i(a_2<?> future, @Nullable Throwable throwable) {
            result.f(throwable);
        }

        @Override
        public void l(a_2<?> future, @Nullable T values) {
            result.a(values);
        }
    }

    private class LocalResultListener implements a_2.d_2<T> {
        @Override
        public void d(a_2<?> future) {
            // Remote runs only after the local step reaches d, so the two steps run in sequence
            // and never overlap.
            if (request.isReturnCached()) {
                loadRemote(remoteService, request)
                    .s(new RemoteResultListener());
            } else {
                result.m();
            }
        }

        @Override
        public void i(a_2<?> future, @Nullable Throwable throwable) {
            result.f(throwable);
        }

        @Override
        public void l(a_2<?> future, @Nullable T values) {
            result.a(values);
        }
    }
}
