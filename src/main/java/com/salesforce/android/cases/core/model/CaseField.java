package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * This holds details for a particular field.
 */
public interface CaseField extends Serializable {
    /**
     * @return attribute name of a particular field
     */
    @NonNull
    String getName();

    /**
     * @return attribute type of a particular field
     */
    @NonNull
    FieldType getType();

    /**
     * @return attribute value of a particular field
     */
    String getValue();

    /**
     * Set attribute value of a particular field
     */
    void setValue(final String value);

    /**
     * @return attribute label of a particular field e.g. Enter Name : where user enters his name
     */
    @Nullable
    String getLabel();

    /**
     * @return true if a particular field needs to be filled out by the user
     */
    boolean isRequired();

    /**
     * @return true if a particular field has a fixed value
     */
    boolean isReadOnly();

    /**
     * @return position order where this attribute should appear
     */
    int getPosition();

    /**
     * @return If field is hidden
     */
    boolean isHidden();

    /**
     * Sets whether the field is hidden
     *
     * @param hidden true to hide the field
     */
    void setHidden(boolean hidden);

    /**
     * @return list of options if you need to select something together
     */
    @NonNull
    List<? extends CaseOption> getOptions();
}
