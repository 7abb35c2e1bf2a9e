package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * All three properties are nullable; callers must handle an activity with none set.
 */
public interface Activity {
    /**
     * @return subject associated with activity
     */
    @Nullable
    String getSubject();

    /**
     * @return timestamp associated with activity
     */
    @Nullable
    Date getTimestamp();

    /**
     * @return author associated with activity
     */
    @Nullable
    String getAuthor();

}
