package com.salesforce.android.cases.core.requests;

import com.salesforce.android.cases.core.CacheOptions;

/**
 * A {@link CacheableRequest} is an abstract representation of a request.
 * It holds information on whether the result of the request should be cached.
 */
public abstract class CacheableRequest {
    private final boolean cacheResults;
    private final boolean returnCached;

    /**
     * Both flags are read once here; changing the options object afterwards does not alter this
     * request.
     */
    CacheableRequest(CacheOptions options) {
        cacheResults = options.isCacheResults();
        returnCached = options.isReturnCached();
    }

    /**
     * @return whether or not the result should be stored in the cache
     */
    public boolean isCacheResults() {
        return cacheResults;
    }

    /**
     * @return whether or not a cached result should be returned instead of querying data
     */
    public boolean isReturnCached() {
        return returnCached;
    }
}
