package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * {@link CaseWatcher} represents a watcher for a particular case.
 */
public interface CaseWatcher {
    /**
     *
     * @return  id  of watcher
     */
    @Nullable
    String getId();

    /**
     *
     * @return  display name of watcher
     */
    @Nullable
    String getDisplayName();

    /**
     *
     * @return  email of watcher
     */
    @Nullable
    String getEmail();

    /**
     *
     * @return last seen date of watcher
     */
    @Nullable
    Date getLastSeenDate();

    /**
     *
     * @return created date of watcher
     */
    @Nullable
    Date getCreatedDate();

    /**
     * @return activity associated with  a  watcher
     */
    @Nullable
    Activity getActivity();

    /**
     * isHidden and isSubscribed are primitives and always return a value, unlike the nullable
     * fields above.
     */
    boolean isHidden();

    /**
     * Notify on update can be set below but has no getter on this interface.
     */
    boolean isSubscribed();

    /**
     * Updates the subscribed setting of the watcher
     *
     * @param subscribed New setting to use
     */
    void setSubscribed(boolean subscribed);

    /**
     * Updates the setting for notifying the watcher on updates
     *
     * @param notifyOnUpdate New setting to use
     */
    void setNotifyOnUpdate(boolean notifyOnUpdate);
}
