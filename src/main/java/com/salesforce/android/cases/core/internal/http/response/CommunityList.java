/*
 * Holds a communities response: the parsed Community entries, each with an id and site URL, and
 * the count read from the total key.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CommunityList {
    @SerializedName("communities")
    private List<Community> communities;
    @SerializedName("total")
    private int total;

    @NonNull
    public List<Community> getCommunities() {
        return communities == null ? Collections.emptyList() : Collections.unmodifiableList(communities);
    }

    /**
     * Comes from the total key as sent and is not recomputed from the list, so the two numbers are
     * independent.
     */
    public int getTotal() {
        return total;
    }

    public class Community {
        @SerializedName("id")
        private String id;
        @SerializedName("siteUrl")
        private String siteUrl;

        public String getId() {
            return id;
        }

        public String getSiteUrl() {
            return siteUrl;
        }
    }
}
