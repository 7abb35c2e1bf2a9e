// Stand-in for the customer-service SDK's common library (not served): returns the cached value
// when asked, then fetches from the remote side when online and saves what it got.
package com.salesforce.android.service.common.fetchsave.internal.operations;

import com.salesforce.android.service.common.fetchsave.RemoteRepository;
import com.salesforce.android.service.common.fetchsave.errors.OfflineError;
import com.salesforce.android.service.common.fetchsave.requests.FetchSaveRequest;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

public abstract class FetchSaveOperation<S extends FetchSaveRequest, T> implements Operation<T> {
    private final S request;
    private final BasicAsync<T> result = BasicAsync.create();

    protected FetchSaveOperation(S request) {
        this.request = request;
    }

    protected abstract Async<T> fetchFromLocal(S request);

    protected abstract Async<T> fetchFromRemote(S request);

    protected abstract Async<Void> saveToLocal(S request, T value);

    protected abstract RemoteRepository getRemoteRepository();

    protected abstract OfflineError createRequestKey();

    @Override
    public Async<T> getAsync() {
        return result;
    }

    @Override
    public FetchSaveOperation<S, T> start() {
        if (request.shouldReturnCachedResults()) {
            fetchFromLocal(request)
                    .onResult((operation, value) -> result.setResult(value))
                    .onError((operation, throwable) -> fetchRemote())
                    .onComplete(operation -> fetchRemote());
        } else {
            fetchRemote();
        }
        return this;
    }

    private void fetchRemote() {
        if (!request.shouldRefreshResults()) {
            result.complete();
        } else if (!getRemoteRepository().isNetworkAvailable()) {
            result.setError(createRequestKey());
        } else {
            fetchFromRemote(request)
                    .onResult((operation, value) -> {
                        if (request.shouldCacheResults() && value != null) {
                            saveToLocal(request, value);
                        }
                        result.setResult(value);
                    })
                    .onError((operation, throwable) -> result.setError(throwable))
                    .onComplete(operation -> result.complete());
        }
    }
}
