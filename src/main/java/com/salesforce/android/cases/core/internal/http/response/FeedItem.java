package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import a6.c_2;

/**
 * Has the same fields as FeedPage.FeedElement, but as a top-level class it needs no enclosing
 * instance. The two types are not interchangeable.
 */
public class FeedItem {
    @c_2("actor")
    private UserProfile2 actor;
    @c_2("body")
    private RichText body;
    /**
     * createdDate and modifiedDate are kept as raw strings and are never parsed here.
     */
    @c_2("createdDate")
    private String createdDate;
    @c_2("id")
    private String id;
    @c_2("modifiedDate")
    private String modifiedDate;
    @c_2("photoUrl")
    private String photoUrl;
    @c_2("type")
    private String type;
    @c_2("url")
    private String url;
    @c_2("visibility")
    private String visibility;

    @Nullable
    public UserProfile2 getActor() {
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
