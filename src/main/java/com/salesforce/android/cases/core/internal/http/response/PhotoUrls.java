/*
 * Holds the set of photo URLs for a user profile, as nested under UserProfile's photo key, with
 * one field per size or variant plus a photo version id.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PhotoUrls {
    /**
     * Each URL is kept as the raw string sent and is null if its key is absent; none are checked
     * or combined with a base URL here.
     */
    @SerializedName("fullEmailPhotoUrl")
    private String fullEmailPhotoUrl;
    @SerializedName("largePhotoUrl")
    private String largePhotoUrl;
    @SerializedName("photoVersionId")
    private String photoVersionId;
    @SerializedName("smallPhotoUrl")
    private String smallPhotoUrl;
    @SerializedName("standardEmailPhotoUrl")
    private String standardEmailPhotoUrl;
    @SerializedName("url")
    private String url;

    @Nullable
    public String getFullEmailPhotoUrl() {
        return fullEmailPhotoUrl;
    }

    @Nullable
    public String getLargePhotoUrl() {
        return largePhotoUrl;
    }

    @Nullable
    public String getPhotoVersionId() {
        return photoVersionId;
    }

    @Nullable
    public String getSmallPhotoUrl() {
        return smallPhotoUrl;
    }

    @Nullable
    public String getStandardEmailPhotoUrl() {
        return standardEmailPhotoUrl;
    }

    @Nullable
    public String getUrl() {
        return url;
    }
}
