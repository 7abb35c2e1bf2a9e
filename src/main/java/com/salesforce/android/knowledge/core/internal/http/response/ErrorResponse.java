package com.salesforce.android.knowledge.core.internal.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * One error of an error response body.
 */
public class ErrorResponse {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    /** The search text was rejected (e.g. too short). */
    public boolean isInvalidSearch() {
        return "INVALID_SEARCH".equals(errorCode);
    }
}
