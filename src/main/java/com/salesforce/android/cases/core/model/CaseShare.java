/*
 * Read-only view of one share of a case: the recipient, the access level, the owner, the share
 * date and the expiry date. Any getter may return null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Represents a share belonging to a case
 */
public interface CaseShare {
    @Nullable
    String getId();

    @Nullable
    String getType();

    @Nullable
    String getRecipient();

    @Nullable
    Owner getOwner();

    @Nullable
    String getAccessLevel();

    @Nullable
    CaseDetail getCase();

    @Nullable
    Date getSharedDate();

    @Nullable
    String getVisibility();

    @Nullable
    Date getExpiryDate();
}
