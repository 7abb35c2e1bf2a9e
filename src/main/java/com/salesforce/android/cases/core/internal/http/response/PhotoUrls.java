package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import a6.c_2;

/**
 * Holds the URL strings exactly as given. None is checked, parsed or derived from another, so any
 * of them may be null independently of the rest.
 */
public class PhotoUrls {
    @c_2("fullEmailPhotoUrl")
    private String fullEmailPhotoUrl;
    @c_2("largePhotoUrl")
    private String largePhotoUrl;
    @c_2("photoVersionId")
    private String photoVersionId;
    @c_2("smallPhotoUrl")
    private String smallPhotoUrl;
    @c_2("standardEmailPhotoUrl")
    private String standardEmailPhotoUrl;
    @c_2("url")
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
