package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

/**
 * Provides details about a particular Case
 */
public interface CaseDetail {

    /**
     * @return id associated with a particular case
     */
    String getId();

    /**
     * @return title associated with this case, could be null
     */
    @Nullable
    String getTitle();

    /**
     * @return type of case
     */
    @Nullable
    String getType();

    /**
     * @return true if case is currently open
     */
    boolean isOpen();

    /**
     * @return status of this case
     */
    @Nullable
    String getStatus();

    /**
     * @return details of contact
     */
    @Nullable
    CaseContactInfo getContact();

    /**
     * @return priority of case
     */
    String getPriority();

    /**
     * @return true if this is seen by public
     */
    boolean isPublic();

    /**
     * @return subject of case
     */
    @Nullable
    String getSubject();


    /**
     * @return originator of case
     */
    @Nullable
    String getOrigin();
}
