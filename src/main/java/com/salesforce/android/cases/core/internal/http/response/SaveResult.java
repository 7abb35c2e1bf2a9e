/*
 * Holds the outcome of a save request: the success and created flags, the saved record id and any
 * error strings.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SaveResult {
    @SerializedName("created")
    private boolean created;
    @SerializedName("errors")
    private List<String> errors;
    @SerializedName("id")
    private String id;
    @SerializedName("success")
    private boolean success;

    /**
     * Empty list when the errors key is missing, otherwise a read-only view; it is not checked
     * against isSuccess.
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
