/*
 * Holds one comment's author id, body and creation date as an Activity value with no setters,
 * built either directly or from a comments response record through fromResponse. Equality and
 * hashing both use all three fields, so two instances holding the same three values compare equal
 * and hash alike.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.CommentsResponse.Comment;
import com.salesforce.android.cases.core.model.Activity;

import java.util.Date;

/**
 * Representation of the data that defines a case comment.
 */
public class CaseCommentData implements Activity {

    private String authorId;

    private String body;

    private Date createdDate;

    public CaseCommentData(String authorId, String body,
                           Date createdDate) {
        this.authorId = authorId;
        this.body = body;
        this.createdDate = createdDate;
    }

    public static CaseCommentData fromResponse(@NonNull Comment commentRecord) {
        return new CaseCommentData(commentRecord.getBody(), commentRecord.getCreatedById(), commentRecord.getLastModifiedDate());
    }

    @Nullable
    @Override
    public String getSubject() {
        return authorId;
    }

    @Nullable
    @Override
    public String getAuthor() {
        return body;
    }

    @Nullable
    @Override
    public Date getTimestamp() {
        return createdDate;
    }

    @Override
    public boolean equals(Object o) {
        // A shared reference matches at once; the getClass test, rather than instanceof, means an
        // instance of any subclass never equals a CaseCommentData, which keeps equals symmetric.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CaseCommentData that = (CaseCommentData) o;

        // Each field comparison is null-safe: two nulls match, while a null against a non-null
        // value fails.
        if (authorId != null ? !authorId.equals(that.authorId) : that.authorId != null) return false;
        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        return createdDate != null ? createdDate.equals(that.createdDate) : that.createdDate == null;
    }

    @Override
    public int hashCode() {
        // Folds the three fields with multiplier 31, a null field counting as 0, so equal objects
        // always hash alike; with all three fields null the result is 0.
        int result = authorId != null ? authorId.hashCode() : 0;
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        return result;
    }
}
