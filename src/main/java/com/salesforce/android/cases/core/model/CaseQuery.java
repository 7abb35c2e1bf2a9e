/*
 * Case query criteria: an optional id, filter strings, the sort order and whether closed cases are
 * included.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.List;

public interface CaseQuery {

    @Nullable
    String getId();

    List<String> getFilters();

    boolean isDescending();

    boolean isIncludeClosed();
}
