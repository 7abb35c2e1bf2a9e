package com.salesforce.android.cases.core.internal.model;

import com.salesforce.android.cases.core.internal.http.response.CommunityList;
import com.salesforce.android.cases.core.model.CaseRef;

/**
 * Model class that represents {@link CaseRef} for a response from {@link com.salesforce.android.cases.core.internal.http.response.CommunityList}
 */
public class Reason implements CaseRef {

    private String reasonId;
    private String label;

    public Reason(String reasonId, String label) {
        this.reasonId = reasonId;
        this.label = label;
    }

    /**
     * Generates a new Reason from a given {@link com.salesforce.android.cases.core.internal.http.response.CommunityList.Community}.
     */
    public static Reason fromResponse(CommunityList.Community community) {
        // The community's site URL becomes the label returned by getNumber(); a null community
        // throws NullPointerException.
        return new Reason(community.getId(),
                community.getSiteUrl());
    }

    @Override
    public String getNumber() {
        return this.label;
    }

    @Override
    public String getId() {
        return this.reasonId;
    }
}
