package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.CaseLocalStore;
import com.salesforce.android.cases.core.internal.remote.CasesRemoteClient;
import com.salesforce.android.service.common.fetchsave.requests.FetchSaveRequest;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import com.salesforce.android.service.common.fetchsave.errors.OfflineError;
import com.salesforce.android.service.common.fetchsave.RemoteRepository;

/**
 * A base {@link com.salesforce.android.service.common.fetchsave.internal.operations.FetchSaveOperation} that
 * provides base funtionality for the reading of response values from a local Repository, and
 * saving the response values to the local Repository.
 */
/* package */ abstract class CacheableOperation<S extends FetchSaveRequest, T> extends com.salesforce.android.service.common.fetchsave.internal.operations.FetchSaveOperation<S, T> {
    /**
     * Null when the operation does not cache. In that case local reads and writes fail through the
     * returned Async rather than throwing. Subclasses use this field directly.
     */
    @Nullable final CaseLocalStore localRepository;
    private final CasesRemoteClient remoteRepository;

    public CacheableOperation(S request, @Nullable CaseLocalStore localRepository, CasesRemoteClient remoteRepository) {
        super(request);
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    protected Async<T> fetchFromLocal(S request) {
        // A missing store becomes a failed Async carrying an IllegalStateException, so callers see
        // it as a failed fetch, not a thrown exception.
        if (localRepository == null) {
            return BasicAsync.error(new IllegalStateException("Operations that support caching must provide a LocalRepository."));
        } else {
            return readFromLocal(localRepository, request);
        }
    }

    /**
     * A default implementation that doesn't schedule any local observables.
     */
    protected Async<T> readFromLocal(CaseLocalStore localRepository, S request) {
        // Subclasses that cache override this. An empty Async means there is no local value.
        return BasicAsync.empty();
    }

    @Override
    protected Async<T> fetchFromRemote(S request) {
        return fetchRemote(remoteRepository, request);
    }

    @Override
    protected RemoteRepository getRemoteRepository() {
        return remoteRepository;
    }

    /**
     * The key is an OfflineError carrying the subclass's own offline message.
     */
    @Override
    protected OfflineError createRequestKey() {
        return new OfflineError(getOfflineMessage());
    }

    @Override
    protected Async<Void> saveToLocal(S request, T value) {
        // Same rule as fetchFromLocal: without a store, the save fails through the Async.
        if (localRepository == null) {
            return BasicAsync.error(new IllegalStateException("Operations that support caching must provide a LocalRepository."));
        } else {
            return writeToLocal(localRepository, request, value);
        }
    }

    /**
     * Should return a custom message used to describe the failure caused by not being
     * able to connect with a server.
     *
     * @return a custom error message
     */
    protected abstract String getOfflineMessage();

    /**
     * A default implementation that doesn't schedule any local write operations.
     */
    protected Async<Void> writeToLocal(CaseLocalStore localRepository, S request, @NonNull T value) {
        // The value is non-null here. Subclasses that cache override this to persist it.
        return BasicAsync.empty();
    }

    /**
     * An implementation of this method should schedule the remote observable that fetches the data.
     */
    protected abstract Async<T> fetchRemote(CasesRemoteClient remoteRepository, S request);

}
