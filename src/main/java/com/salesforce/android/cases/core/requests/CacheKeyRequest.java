package com.salesforce.android.cases.core.requests;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CacheOptions;

/**
 * This {@link CacheKeyRequest} specifies a cache key to manipulate.
 */
public class CacheKeyRequest extends CacheableRequest {
    private final String cacheKey;
    /**
     * forceRefresh is independent of the cache flags that create sets.
     */
    private final boolean forceRefresh;

    /**
     * Public, unlike the case request constructors, so it can be built from a Builder outside this
     * package.
     */
    public CacheKeyRequest(CacheKeyRequest.Builder builder) {
        super(builder);
        this.cacheKey = builder.cacheKey;
        this.forceRefresh = builder.forceRefresh;
    }

    /**
     * Creates a request for a specified cache key
     *
     * @param cacheKey     cache key to query
     * @param forceRefresh {@code true} indicates forcing a refresh or not
     * @return A {@link CacheKeyRequest} specifying the request configuration
     */
    public static CacheKeyRequest create(@NonNull String cacheKey, boolean forceRefresh) {
        // Always caches and never returns cached data. CacheOptions names this setter
        // returnCached, not returnCachedResults as on request builders.
        return new Builder(cacheKey, forceRefresh).cacheResults(true).returnCached(false).build();
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }


    /**
     * Builder pattern to build a {@link CacheKeyRequest}
     */
    public static class Builder extends CacheOptions<CacheKeyRequest.Builder> {
        private final String cacheKey;
        private final boolean forceRefresh;

        public Builder(@NonNull String cacheKey, boolean forceRefresh) {
            this.cacheKey = cacheKey;
            this.forceRefresh = forceRefresh;
        }

        public CacheKeyRequest build() {
            return new CacheKeyRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
