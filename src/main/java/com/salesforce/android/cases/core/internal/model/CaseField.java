/*
 * Describes one form field of a case layout: its name, label, flags, type, position, current value
 * and pick-list choices. fromResponse builds it from a layout section, reading only that section's
 * first layout field and taking the required and read-only flags from the section itself, while
 * hidden always starts false. After construction, only hidden and value can change, through
 * setHidden and setValue.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.PageLayout;
import com.salesforce.android.cases.core.internal.util.StringUtils;
import com.salesforce.android.cases.core.model.CaseOption;
import com.salesforce.android.cases.core.model.FieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CaseField implements com.salesforce.android.cases.core.model.CaseField {

    private String name;

    private String label;

    private boolean required;

    private boolean readOnly;

    private boolean hidden;

    private FieldType type;

    private int position;

    private String value;

    private List<CaseOption> options;

    public CaseField(String name, String label, boolean required, boolean readOnly, boolean hidden,
                     FieldType type, int position, String value, List<CaseOption> options) {
        this.name = name;
        this.label = label;
        this.required = required;
        this.readOnly = readOnly;
        this.hidden = hidden;
        this.type = type;
        this.position = position;
        this.value = value;
        this.options = options;
    }

    public static CaseField fromResponse(PageLayout.LayoutSection section) {
        // Only index 0 is read, so each section must hold at least one field, because an empty
        // list fails at get(0); any further fields in the same section are ignored.
        PageLayout.LayoutField layoutField = section.getFields().get(0);
        FieldType fieldType = FieldType.fromValue(layoutField.getType());
        // options stays an empty list, never null, for every non-pick-list type and for a pick
        // list with no choices.
        List<CaseOption> options = new ArrayList<>();
        // Choices are collected only for PICK_LIST fields; each picklist entry becomes a KeyValue,
        // added in the order the response lists them.
        if (fieldType == FieldType.PICK_LIST && layoutField.getPickListOptions().size() > 0) {
            for (PageLayout.PicklistOption colorValue : layoutField.getPickListOptions()) {
                options.add(KeyValue.fromResponse(colorValue));
            }
        }
        // hidden is fixed to false on this path; only a later call to setHidden can change it.
        return new CaseField(layoutField.getName(),
                layoutField.getLabel(), section.isRequired(), section.isReadOnly(), false,
                fieldType, layoutField.getLength(), StringUtils.stripQuotes(layoutField.getValue()), options);
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public String getLabel() {
        return label;
    }

    @NonNull
    @Override
    public FieldType getType() {
        return type;
    }

    @NonNull
    @Override
    public List<? extends CaseOption> getOptions() {
        // The public constructor accepts null options, and this guard turns that case into an
        // empty list so callers never receive null.
        if (options == null) {
            return Collections.emptyList();
        }
        return this.options;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setHidden(boolean hidden) {
        // The layout conversion never sets hidden to true; this setter is the only way it changes
        // after construction.
        this.hidden = hidden;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

}
