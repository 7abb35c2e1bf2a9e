/*
 * Turns a SaveResult response into a CaseQuery whose getters return the stored values.
 * fromResponse passes the id, success flag, created flag and error list positionally, so
 * isIncludeClosed reports whether the save succeeded, isDescending whether a record was created,
 * and getFilters returns the error list.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.SaveResult;
import com.salesforce.android.cases.core.model.CaseQuery;

import java.util.List;

/**
 * Data model for a {@link CaseQuery}, built from a {@link SaveResult} response.
 */
public class Feed implements CaseQuery {

    private String feedId;
    private List<String> items;
    private boolean open;
    private boolean locked;

    /**
     * The errors list is stored as given and returned by getFilters.
     */
    Feed(String feedId, boolean open, boolean locked, List<String> errors) {
        this.feedId = feedId;
        this.items = errors;
        this.open = open;
        this.locked = locked;
    }

    /**
     * Generates a new Feed item from a given {@link SaveResult}.
     */
    public static Feed fromResponse(SaveResult saveResult) {
        return new Feed(saveResult.getId(),
                saveResult.isSuccess(),
                saveResult.isCreated(),
                saveResult.getErrors());
    }

    @Override
    public boolean isIncludeClosed() {
        return open;
    }

    @Override
    public List<String> getFilters() {
        return items;
    }

    @Nullable
    @Override
    public String getId() {
        return feedId;
    }

    @Override
    public boolean isDescending() {
        return locked;
    }
}
