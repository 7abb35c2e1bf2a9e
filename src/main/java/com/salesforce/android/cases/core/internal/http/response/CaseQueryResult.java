/*
 * Holds a case query response filled by Gson from its done, records and totalSize keys.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CaseQueryResult {
    @SerializedName("done")
    private boolean done;
    @SerializedName("records")
    private List<CaseSummary> records;
    @SerializedName("totalSize")
    private int totalSize;

    /**
     * A missing or null records key yields an empty list; otherwise callers get a read-only view.
     */
    @NonNull
    public List<CaseSummary> getRecords() {
        return records == null ? Collections.emptyList() : Collections.unmodifiableList(records);
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isDone() {
        return done;
    }
}
