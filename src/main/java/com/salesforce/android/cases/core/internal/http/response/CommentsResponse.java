/*
 * Wraps a list of comment records, used for CaseSummary's Feeds, each parsed into the inner
 * Comment type with its body, author id and last modified date.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CommentsResponse {
    @SerializedName("records")
    private List<Comment> records;

    /**
     * Never returns null: an absent records key gives an empty list, otherwise a read-only view of
     * the parsed list.
     */
    @NonNull
    public List<Comment> getRecords() {
        return records == null ? Collections.emptyList() : Collections.unmodifiableList(records);
    }

    public class Comment {
        @SerializedName("Body")
        private String body;
        @SerializedName("CreatedById")
        private String createdById;
        @SerializedName("LastModifiedDate")
        private Date lastModifiedDate;

        @Nullable
        public String getBody() {
            return body;
        }

        @Nullable
        public String getCreatedById() {
            return createdById;
        }

        @Nullable
        public Date getLastModifiedDate() {
            return lastModifiedDate;
        }
    }
}
