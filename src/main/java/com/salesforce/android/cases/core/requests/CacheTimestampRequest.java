package com.salesforce.android.cases.core.requests;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CacheOptions;

import java.util.Date;

/**
 * This {@link CacheTimestampRequest} specifies a cache key and a timestamp to manipulate.
 */
public class CacheTimestampRequest extends CacheableRequest {
    private final String cacheKey;
    private final Date timestamp;

    public CacheTimestampRequest(CacheTimestampRequest.Builder builder) {
        super(builder);
        this.cacheKey = builder.cacheKey;
        // The Date is kept by reference, so later changes to the caller's Date object show up in
        // this request.
        this.timestamp = builder.timestamp;
    }

    /**
     * Creates a request holding a {@link Date} value for the given key.
     *
     * @param cacheKey The key the request is for.
     * @param timestamp The timestamp to use for the key.
     * @return A {@link CacheTimestampRequest} specifying the request configuration
     */
    public static CacheTimestampRequest create(@NonNull String cacheKey, @NonNull Date timestamp) {
        // Caches and never returns cached data, the same flags as CacheKeyRequest.create.
        return new Builder(cacheKey, timestamp).cacheResults(true).returnCached(false).build();
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Builder pattern to build a {@link CacheTimestampRequest}
     */
    public static class Builder extends CacheOptions<CacheTimestampRequest.Builder> {
        private final String cacheKey;
        private final Date timestamp;

        public Builder(@NonNull String cacheKey, @NonNull Date timestamp) {
            this.cacheKey = cacheKey;
            this.timestamp = timestamp;
        }

        public CacheTimestampRequest build() {
            return new CacheTimestampRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
