/*
 * Holds a user profile parsed from JSON, as used for the actor of feed entries, with names, flags
 * and a nested PhotoUrls. Two getters fall back from one field to another instead of returning a
 * field as is.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("id")
    private String id;
    @SerializedName("isActive")
    private boolean active;
    @SerializedName("isInThisCommunity")
    private boolean inThisCommunity;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("name")
    private String name;
    @SerializedName("photo")
    private PhotoUrls photo;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    @Nullable
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns displayName when present, else name; if the response has only name, that value is
     * used, and both absent gives null.
     */
    public String getDisplayNameOrName() {
        return displayName != null ? displayName : name;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    /**
     * Falls back to name when id is null, so callers get some identifier string; both absent gives
     * null.
     */
    public String getIdOrName() {
        return id != null ? id : name;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public PhotoUrls getPhoto() {
        return photo;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isInThisCommunity() {
        return inThisCommunity;
    }
}
