/*
 * Holds two strings, a scope and a filter condition, and either may be null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

public interface PersonName {

    @Nullable
    String getScope();

    @Nullable
    String getFilterCondition();
}
