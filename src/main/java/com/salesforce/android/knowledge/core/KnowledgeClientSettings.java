/*
 * Holds the immutable configuration of the knowledge core, put together with a Builder that
 * builder(url, id) starts. The Builder takes the required community URL and id up front; the HTTP
 * client, offline config and category group are optional and copied into final fields by build.
 * KnowledgeHttpClient reads the base URL and HTTP client from here when it is constructed.
 */
package com.salesforce.android.knowledge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.offline.OfflineResourceConfig;
import com.salesforce.android.service.common.http.HttpClient;

/**
 * Settings of the knowledge core: the community whose knowledge base is read, the signed-in
 * user's HTTP client (null for a guest) and the offline resource settings.
 */
public class KnowledgeClientSettings {
    private final String baseUrl;
    private final String communityId;
    @Nullable
    private final HttpClient httpClient;
    private final OfflineResourceConfig offlineResourceConfig;
    @Nullable
    private final String categoryGroup;

    private KnowledgeClientSettings(Builder builder) {
        baseUrl = builder.baseUrl;
        communityId = builder.communityId;
        // When this is null, KnowledgeHttpClient falls back to a plain OkHttpClient.
        httpClient = builder.httpClient;
        offlineResourceConfig = builder.offlineResourceConfig;
        categoryGroup = builder.categoryGroup;
    }

    /**
     * The community URL is stored as baseUrl; neither argument is checked here.
     */
    public static Builder builder(@NonNull String communityUrl, @NonNull String communityId) {
        return new Builder(communityUrl, communityId);
    }

    /** The community URL that the knowledge calls go to. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCommunityId() {
        return communityId;
    }

    @Nullable
    public HttpClient getHttpClient() {
        return httpClient;
    }

    public OfflineResourceConfig getOfflineResourceConfig() {
        return offlineResourceConfig;
    }

    /** The data category group whose categories the knowledge home shows; null for the first. */
    @Nullable
    public String getCategoryGroup() {
        return categoryGroup;
    }

    public static class Builder {
        private final String baseUrl;
        private final String communityId;
        private HttpClient httpClient;
        /**
         * Offline resources stay disabled unless a config is set.
         */
        private OfflineResourceConfig offlineResourceConfig = OfflineResourceConfig.disabled();
        private String categoryGroup;

        Builder(String baseUrl, String communityId) {
            this.baseUrl = baseUrl;
            this.communityId = communityId;
        }

        public Builder httpClient(@Nullable HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder offlineResourceConfig(OfflineResourceConfig config) {
            this.offlineResourceConfig = config;
            return this;
        }

        public Builder categoryGroup(@Nullable String categoryGroup) {
            this.categoryGroup = categoryGroup;
            return this;
        }

        /**
         * Later changes to the builder don't affect settings that were already built, because the
         * values are copied into final fields.
         */
        public KnowledgeClientSettings build() {
            return new KnowledgeClientSettings(this);
        }
    }
}
