/*
 * Stores two nullable strings that are fixed at construction and returns them unchanged from the
 * two interface getters. Nothing is validated, so a null passed to the constructor comes back as
 * null.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.model.PersonName;

/**
 * The details of a case list view: its scope and filter condition.
 */
public class ListViewDetailsImpl implements PersonName {
    private final String scope;
    private final String filterCondition;

    public ListViewDetailsImpl(@Nullable String scope, @Nullable String filterCondition) {
        this.scope = scope;
        this.filterCondition = filterCondition;
    }

    @Nullable
    @Override
    public String getScope() {
        return scope;
    }

    @Nullable
    @Override
    public String getFilterCondition() {
        return filterCondition;
    }
}
