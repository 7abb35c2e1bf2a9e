/*
 * Holds a search query string and its scope as two nullable strings read from the query and scope
 * keys.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SearchQuery {
    @SerializedName("query")
    private String query;
    @SerializedName("scope")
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
