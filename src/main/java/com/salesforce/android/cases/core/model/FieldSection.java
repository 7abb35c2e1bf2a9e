package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a section of case fields
 */
public interface FieldSection extends Serializable {
    /**
     * @return name associated with the attribute
     */
    @Nullable
    String getName();

    /**
     * @return label associated with the attribute
     */
    @Nullable
    String getLabel();

    /**
     * @return list of field associated with this section
     */
    @NonNull
    List<? extends CaseField> getFields();
}
