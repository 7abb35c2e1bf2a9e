package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import a6.c_2;

import java.util.Collections;
import java.util.List;

public class SaveResult {
    @c_2("created")
    private boolean created;
    @c_2("errors")
    private List<String> errors;
    @c_2("id")
    private String id;
    @c_2("success")
    private boolean success;

    /**
     * Never null: absent errors give an empty read-only list. success, created and errors are
     * separate values, and nothing here makes them agree.
     */
    public List<String> getErrors() {
        return errors == null ? Collections.emptyList() : Collections.unmodifiableList(errors);
    }

    @Nullable
    public String getId() {
        return id;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isSuccess() {
        return success;
    }
}
