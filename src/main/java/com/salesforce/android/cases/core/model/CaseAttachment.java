/*
 * Read-only view of one attachment on a case feed. Any getter may return null, and the attachment
 * links to its owner and its case.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Represents an attachment belonging to a case feed
 */
public interface CaseAttachment {
    @Nullable
    String getId();

    @Nullable
    String getType();

    @Nullable
    String getFileName();

    @Nullable
    String getContentType();

    @Nullable
    String getVisibility();

    @Nullable
    Owner getOwner();

    /**
     * The case this attachment belongs to, given as a CaseDetail. It may be null.
     */
    @Nullable
    CaseDetail getCase();

    @Nullable
    Date getCreatedDate();

    @Nullable
    Date getUpdatedDate();
}
