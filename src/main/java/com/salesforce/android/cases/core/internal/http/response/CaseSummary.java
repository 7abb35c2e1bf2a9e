package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import a6.c_2;

import java.util.Date;

public class CaseSummary {
    @c_2("CaseNumber")
    private String caseNumber;

    @c_2("CreatedDate")
    private Date createdDate;

    /**
     * May be null, whereas getRecords on the nested object never returns null.
     */
    @c_2("Feeds")
    private CommentsResponse feeds;

    @c_2("Id")
    private String id;

    @c_2("LastModifiedDate")
    private Date lastModifiedDate;

    @c_2("Subject")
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

    /**
     * id is assigned only from outside this class, so this getter can return null like the others.
     */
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
