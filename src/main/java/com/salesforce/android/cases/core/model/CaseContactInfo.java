package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

/**
 * This class holds information about contact details of a user.
 */
public interface CaseContactInfo {

    /**
     * Every contact field may be null; an instance can carry no usable details at all.
     */
    @Nullable
    String getPhone();

    @Nullable
    String getEmail();

    @Nullable
    String getStreet();

    @Nullable
    String getCity();

    @Nullable
    String getState();

    @Nullable
    String getCountry();
}
