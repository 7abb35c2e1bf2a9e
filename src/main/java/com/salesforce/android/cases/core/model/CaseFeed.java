package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Represents a history of Case events
 */
public interface CaseFeed {
    /**
     * @return id associated with a particular feed
     */
    @Nullable
    String getFeedId();

    /**
     * @return body of the feed
     */
    @Nullable
    String getBody();

    /**
     * @return items associated with a particular feed, can be empty
     */
    @NonNull
    List<? extends CaseAttachment> getItems();

    /**
     * @return author associated with feed item
     */
    @Nullable
    String getAuthorId();
}
