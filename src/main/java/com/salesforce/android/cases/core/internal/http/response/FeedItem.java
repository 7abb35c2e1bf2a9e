/*
 * Holds one feed entry as parsed from JSON: who posted it as a UserProfile, its body as RichText,
 * and its ids, URLs, type and visibility as plain strings.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FeedItem {
    /**
     * Null when the actor key is missing, so callers must check before reading the profile.
     */
    @SerializedName("actor")
    private UserProfile actor;
    @SerializedName("body")
    private RichText body;
    /**
     * Dates here are kept as raw strings, not parsed into Date as CaseRecord does, so any
     * formatting or comparison is left to the caller.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("id")
    private String id;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("visibility")
    private String visibility;

    @Nullable
    public UserProfile getActor() {
        return actor;
    }

    @Nullable
    public RichText getBody() {
        return body;
    }

    @Nullable
    public String getCreatedDate() {
        return createdDate;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getModifiedDate() {
        return modifiedDate;
    }

    @Nullable
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getVisibility() {
        return visibility;
    }
}
