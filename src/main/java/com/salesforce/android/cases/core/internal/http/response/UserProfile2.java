package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import a6.c_2;

public class UserProfile2 {
    @c_2("companyName")
    private String companyName;
    @c_2("displayName")
    private String displayName;
    @c_2("firstName")
    private String firstName;
    @c_2("id")
    private String id;
    @c_2("isActive")
    private boolean active;
    @c_2("isInThisCommunity")
    private boolean inThisCommunity;
    @c_2("lastName")
    private String lastName;
    @c_2("name")
    private String name;
    @c_2("photo")
    private PhotoUrls photo;
    @c_2("title")
    private String title;
    @c_2("type")
    private String type;

    @Nullable
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Falls back to name only when displayName is null. An empty displayName is returned as it is,
     * and the result is null when both are null.
     */
    public String getDisplayNameOrName() {
        return displayName != null ? displayName : name;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns name when id is null, so a caller expecting an id can receive a name instead. The
     * result is null when both are missing.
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
