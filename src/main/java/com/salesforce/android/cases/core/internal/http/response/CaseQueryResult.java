package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import a6.c_2;

import java.util.Collections;
import java.util.List;

public class CaseQueryResult {
    @c_2("done")
    private boolean done;
    @c_2("records")
    private List<CaseSummary> records;
    /**
     * Stored as given and never checked against getRecords().size(). Reads 0 when never set.
     */
    @c_2("totalSize")
    private int totalSize;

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
