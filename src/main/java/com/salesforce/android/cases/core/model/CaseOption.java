package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Representing the possible options that can be set.
 */
public interface CaseOption extends Serializable {
    /**
     * Both label and value may be null; an option might lack either.
     */
    @Nullable
    String getLabel();

    @Nullable
    String getValue();
}
