/*
 * Base builder that fixes both cache flags at false. The overrides are final, so subclasses cannot
 * change those flags.
 */
package com.salesforce.android.cases.core.requests;

import com.salesforce.android.cases.core.RequestBuilder;

/**
 * A {@link RequestBuilder} for a request that's never cached.
 */
public abstract class NoCacheRequest<T extends RequestBuilder<T>> extends RequestBuilder<T> {
    @Override
    public final boolean shouldCacheResults() {
        return false;
    }

    @Override
    public final boolean shouldReturnCachedResults() {
        return false;
    }

    /**
     * Calling either setter throws IllegalStateException, even when the argument is false.
     * Builders such as CaseExtrasRequest.Builder must therefore be used without these setters.
     */
    @Override
    public final T cacheResults(boolean cacheResults) {
        throw new IllegalStateException("Cannot set cache results on NoCacheRequest");
    }

    @Override
    public final T returnCachedResults(boolean returnCached) {
        throw new IllegalStateException("Cannot set return cached results on NoCacheRequest");
    }
}
