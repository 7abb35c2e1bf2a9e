/*
 * Immutable settings for the offline cache: whether it is on, its byte limit, how many threads the
 * fetch and cache pools get, and a collection of allowed types. Every config made through the
 * builder is enabled; only disabled() produces a disabled one, with size 0 and a single thread.
 */
package com.salesforce.android.knowledge.core.offline;

import java.util.Collection;
import java.util.Collections;

import com.salesforce.android.service.common.utilities.validation.Arguments;

/**
 * Configuration object for the KnowledgeClient cache.
 */
public class OfflineResourceConfig {
    private final boolean enabled;
    private final int maxSize;
    private final Collection<String> allowedTypes;
    private final int concurrentRequests;

    /**
     * Forces enabled to true. The builder's setters reject non-positive sizes and thread counts,
     * so turning caching off is possible only through disabled().
     */
    protected OfflineResourceConfig(OfflineResourceConfigBuilder builder) {
        this.enabled = true;
        this.maxSize = builder.maxSize;
        this.concurrentRequests = builder.concurrentRequests;
        this.allowedTypes = builder.allowedTypes;
    }

    /**
     * Creates an OfflineResourceConfig for no caching.
     */
    private OfflineResourceConfig() {
        // maxSize 0 is never passed to DiskLruCache, because init returns before opening when the
        // config is disabled.
        this.enabled = false;
        this.maxSize = 0;
        this.concurrentRequests = 1;
        this.allowedTypes = Collections.emptyList();
    }

    public static OfflineResourceConfigBuilder builder() {
        return new OfflineResourceConfigBuilder();
    }

    /**
     * Create an OfflineResourceCache configuration using the default settings
     */
    public static OfflineResourceConfig defaults() {
        return builder().build();
    }

    /**
     * @return OfflineResourceConfig which disables the OfflineResourceCache
     */
    public static OfflineResourceConfig disabled() {
        return new OfflineResourceConfig();
    }

    public int getConcurrentRequests() {
        return concurrentRequests;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Returns the builder's collection itself, not a copy, so later changes to that collection
     * show through here.
     */
    public Collection<String> getAllowedTypes() {
        return allowedTypes;
    }

    /**
     * Defaults are 10 * 1024 * 1024 = 10485760 bytes, one thread per available processor, and a
     * single allowed type.
     */
    public static class OfflineResourceConfigBuilder {
        /**
         * Default to a maximum of 10 Mb
         */
        protected int maxSize = 10 * 1024 * 1024;

        /**
         * Default to the available number of processors.
         */
        protected int concurrentRequests = Runtime.getRuntime().availableProcessors();

        /**
         * Default to images
         */
        protected Collection<String> allowedTypes = Collections.singleton("image");

        public OfflineResourceConfig build() {
            return new OfflineResourceConfig(this);
        }

        public OfflineResourceConfigBuilder setConcurrentRequests(int concurrentRequests) {
            // Zero or negative values are rejected here; disabling goes through
            // OfflineResourceConfig.disabled().
            Arguments.checkArgument(concurrentRequests > 0, "Invalid value for OfflineCache concurrentRequests. Must be a positive integer."
                    + " Use OfflineResourceConfig.disabled() if no caching is desired.");
            this.concurrentRequests = concurrentRequests;
            return this;
        }

        public OfflineResourceConfigBuilder setMaxSize(int maxSize) {
            Arguments.checkArgument(maxSize > 0, "Invalid value for OfflineCache maxSize. Value must be a positive integer. "
                    + "Use OfflineResourceConfig.disabled() if no caching is desired.");
            this.maxSize = maxSize;
            return this;
        }

        /**
         * No validation is done here, so null or an empty collection is accepted as given.
         */
        public OfflineResourceConfigBuilder setAllowedTypes(Collection<String> allowedTypes) {
            this.allowedTypes = allowedTypes;
            return this;
        }

    }
}
