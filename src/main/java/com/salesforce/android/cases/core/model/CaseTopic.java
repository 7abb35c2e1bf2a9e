/*
 * Serializable topic attached to a case. Its id, name and summary are all declared non-null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface CaseTopic extends Serializable {
    @NonNull
    String getId();

    @NonNull
    String getTopicName();

    @NonNull
    String getSummary();
}
