package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import a6.c_2;

/**
 * Either field may be null, and no getter supplies a default.
 */
public class SearchQuery {
    @c_2("query")
    private String query;
    @c_2("scope")
    private String scope;

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public String getScope() {
        return scope;
    }
}
