/*
 * Holds a short form of a case as one element of CaseQueryResult's records, with the case's Feeds
 * nested as a CommentsResponse so its comments arrive in the same response.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CaseSummary {
    @SerializedName("CaseNumber")
    private String caseNumber;

    @SerializedName("CreatedDate")
    private Date createdDate;

    /**
     * Null when the Feeds key is absent or null, so callers must check before calling getRecords
     * on it.
     */
    @SerializedName("Feeds")
    private CommentsResponse feeds;

    @SerializedName("Id")
    private String id;

    @SerializedName("LastModifiedDate")
    private Date lastModifiedDate;

    @SerializedName("Subject")
    private String subject;


    @Nullable
    public String getCaseNumber() {
        return caseNumber;
    }

    @Nullable
    public Date getCreatedDate() {
        return createdDate;
    }

    @Nullable
    public CommentsResponse getFeeds() {
        return feeds;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }
}
