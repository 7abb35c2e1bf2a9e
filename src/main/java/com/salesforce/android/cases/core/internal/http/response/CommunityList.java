package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import a6.c_2;

import java.util.Collections;
import java.util.List;

public class CommunityList {
    @c_2("communities")
    private List<Community> communities;
    @c_2("total")
    private int total;

    @NonNull
    public List<Community> getCommunities() {
        return communities == null ? Collections.emptyList() : Collections.unmodifiableList(communities);
    }

    /**
     * Stored independently of getCommunities().size(), and reads 0 when never set.
     */
    public int getTotal() {
        return total;
    }

    /**
     * This is a non-static inner class. Its getters carry no nullness annotation, and both can
     * return null.
     */
    public class Community {
        @c_2("id")
        private String id;
        @c_2("siteUrl")
        private String siteUrl;

        public String getId() {
            return id;
        }

        public String getSiteUrl() {
            return siteUrl;
        }
    }
}
