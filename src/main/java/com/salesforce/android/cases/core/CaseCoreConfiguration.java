/*
 * An immutable value set once through its Builder. builder takes the two required names, the
 * optional setters fill the rest, and build copies everything into final fields.
 */
package com.salesforce.android.cases.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.service.common.http.HttpClient;

/**
 * Settings of the cases core: the community URL, the case list and create-case action names and,
 * for a signed-in user, the HTTP client that carries the session (null for a guest).
 */
public class CaseCoreConfiguration {
    private final String communityUrl;
    private final String caseListName;
    private final String createCaseActionName;
    /**
     * Also the source of the user id; without it, getUserId returns null.
     */
    @Nullable
    private final HttpClient httpClient;

    private CaseCoreConfiguration(Builder builder) {
        communityUrl = builder.communityUrl;
        caseListName = builder.caseListName;
        createCaseActionName = builder.createCaseActionName;
        httpClient = builder.httpClient;
    }

    public static Builder builder(@NonNull String communityUrl, @NonNull String createCaseActionName) {
        return new Builder(communityUrl, createCaseActionName);
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    public String getCaseListName() {
        return caseListName;
    }

    public String getCreateCaseActionName() {
        return createCaseActionName;
    }

    @Nullable
    public HttpClient getHttpClient() {
        return httpClient;
    }

    @Nullable
    public String getUserId() {
        // Null without an HTTP client; otherwise whatever id that client reports.
        return httpClient == null ? null : httpClient.getUserId();
    }

    public static class Builder {
        private final String communityUrl;
        private final String createCaseActionName;
        /**
         * Stays null unless caseListName is called.
         */
        private String caseListName;
        /**
         * Stays null unless httpClient is called, which gives a guest configuration.
         */
        private HttpClient httpClient;

        /**
         * Package-private; callers start from CaseCoreConfiguration.builder.
         */
        Builder(String communityUrl, String createCaseActionName) {
            this.communityUrl = communityUrl;
            this.createCaseActionName = createCaseActionName;
        }

        public Builder caseListName(String caseListName) {
            this.caseListName = caseListName;
            return this;
        }

        public Builder httpClient(@Nullable HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * Each call makes a new configuration from the builder's current values; later setter
         * calls don't change configurations already built.
         */
        public CaseCoreConfiguration build() {
            return new CaseCoreConfiguration(this);
        }
    }
}
