/*
 * Read-only view of the values stored on one case. Getters that return an object may return null.
 * The boolean flags and the custom-field map always return a value, so callers need null checks
 * only on the object getters.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;

/**
 * A {@link CaseRecord} represents the current set of values stored on a Case object.
 */
public interface CaseRecord {
    /**
     * Photo URL for the creator at small size. getCreatorFullPhotoUrl returns the full-size one.
     */
    @Nullable
    String getCreatorSmallPhotoUrl();

    @Nullable
    String getLastModifiedById();

    @Nullable
    String getAssetId();

    @Nullable
    String getOwnerId();

    @Nullable
    String getReason();

    @Nullable
    Date getLastViewedDate();

    boolean hasSelfServiceComments();

    boolean isEscalated();

    @Nullable
    Date getClosedDate();

    @Nullable
    String getSuppliedEmail();

    @Nullable
    String getDescription();

    @Nullable
    String getId();

    @Nullable
    String getStatus();

    @Nullable
    String getType();

    @Nullable
    Date getLastModifiedDate();

    boolean isClosed();

    @Nullable
    Date getCreatedDate();

    @Nullable
    String getSubject();

    @Nullable
    String getCommunityId();

    @Nullable
    String getCreatedById();

    @Nullable
    String getCaseNumber();

    @Nullable
    String getFeedItemId();

    @Nullable
    String getContactId();

    boolean isDeleted();

    @Nullable
    String getRecordTypeId();

    /**
     * Extra fields, keyed by name, with string values. The map is marked non-null, so callers can
     * loop over it without a null check, and an empty map means there are none.
     */
    @NonNull
    Map<String, String> getCustomFields();

    @Nullable
    Date getLastReferencedDate();

    @Nullable
    String getCreatorName();

    @Nullable
    String getSourceId();

    @Nullable
    String getCreatorFullPhotoUrl();

    boolean hasCommentsUnreadByOwner();

    @Nullable
    String getPriority();

    @Nullable
    String getSuppliedName();
}
