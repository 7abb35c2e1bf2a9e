package com.salesforce.android.cases.core;

/**
 * Builder base of the requests that only touch the local cache: whether results are cached and
 * whether cached results are returned.
 */
public abstract class CacheOptions<T extends CacheOptions<T>> {
    private boolean cacheResults;
    private boolean returnCached;

    public T cacheResults(boolean cacheResults) {
        this.cacheResults = cacheResults;
        return self();
    }

    public T returnCached(boolean returnCached) {
        this.returnCached = returnCached;
        return self();
    }

    public boolean isCacheResults() {
        return cacheResults;
    }

    public boolean isReturnCached() {
        return returnCached;
    }

    protected abstract T self();
}
