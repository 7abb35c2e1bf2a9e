package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;

/**
 * A {@link CaseRecord} represents the current set of values stored on a Case object.
 */
public interface CaseRecord {
    /***
     * @return id string associated with a particular case
     */
    @Nullable
    String getId();

    @Nullable
    String getStatus();

    @Nullable
    String getType();

    @Nullable
    String getSubjectLine();

    @Nullable
    String getDescription();

    @Nullable
    String getReason();

    /**
     * Every date on a record may be null, so check before comparing or formatting.
     */
    @Nullable
    Date getDueDate();

    @Nullable
    String getThreadId();

    @Nullable
    String getContactId();

    @Nullable
    String getAccountId();

    @Nullable
    String getAccountName();

    @Nullable
    String getRecordTypeId();

    @Nullable
    String getCaseNumber();

    @Nullable
    String getOwnerId();

    @Nullable
    String getOriginChannel();

    @Nullable
    String getContactEmail();

    @Nullable
    String getSuppliedName();

    @Nullable
    String getSuppliedPhone();

    @Nullable
    String getSuppliedEmail();

    @Nullable
    String getSource();

    @Nullable
    String getTeamId();

    @Nullable
    String getLanguage();

    @Nullable
    Date getCreatedDate();

    @Nullable
    Date getLastModifiedDate();

    @Nullable
    Date getLastActivityDate();

    @Nullable
    Date getClosedDate();

    @Nullable
    String getChannel();

    /**
     * These flags are primitives and always return a value, unlike the nullable getters above.
     */
    boolean isClosed();

    boolean isSpam();

    boolean isEscalated();

    boolean isDeleted();

    boolean isReopened();

    /**
     * Never null, so callers can iterate without a check; it may be empty.
     */
    @NonNull
    public Map<String, String> getCustomFields();
}
