package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable case settings included in every case log event. The constructor does no checks, so any
 * field may be null.
 */
public class CaseBasicInfo {
    @SerializedName("communityUrl")
    private final String communityUrl;

    @SerializedName("caseListName")
    private final String caseListName;

    @SerializedName("createCaseActionName")
    private final String createCaseActionName;

    @SerializedName("userType")
    private final String userType;

    /**
     * The values are stored as given; nothing is trimmed or validated.
     */
    public CaseBasicInfo(String communityUrl, String caseListName, String createCaseActionName, String userType) {
        this.communityUrl = communityUrl;
        this.caseListName = caseListName;
        this.createCaseActionName = createCaseActionName;
        this.userType = userType;
    }

    /**
     * Returns the case list name.
     *
     * @return the case list name.
     */
    public String getCaseListName() {
        return caseListName;
    }

    /**
     * Returns the community URL.
     *
     * @return the community URL.
     */
    public String getCommunityUrl() {
        return communityUrl;
    }

    /**
     * Returns the create case action name.
     *
     * @return the create case action name.
     */
    public String getCreateCaseActionName() {
        return createCaseActionName;
    }

    /**
     * Returns the user type.
     *
     * @return the user type.
     */
    public String getUserType() {
        return userType;
    }
}
