/*
 * Flattens a page layout into a single named group of case fields. fromResponse walks the layout's
 * rows of sections in order, skips null sections and turns each remaining one into a CaseField
 * through CaseField.fromResponse. The group keeps the layout's name and label alongside that flat
 * list.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.PageLayout;
import com.salesforce.android.cases.core.model.FieldSection;

import java.util.ArrayList;
import java.util.List;

public class CaseFieldGroup implements FieldSection {
    private List<com.salesforce.android.cases.core.model.CaseField> fields;

    private String name;

    private String label;

    public CaseFieldGroup(String name, String label, List<com.salesforce.android.cases.core.model.CaseField> fields) {
        this.name = name;
        this.label = label;
        this.fields = fields;
    }

    public static CaseFieldGroup fromResponse(PageLayout pageLayoutData) {
        List<com.salesforce.android.cases.core.model.CaseField> fields = new ArrayList<>();
        // Rows are walked first and then the sections inside each row, so order is preserved; a
        // two-by-two layout with one null cell yields three fields.
        for (List<PageLayout.LayoutSection> layoutItems : pageLayoutData.getLayoutItems()) {
            for (PageLayout.LayoutSection layoutItem : layoutItems) {
                if (layoutItem != null) {
                    fields.add(CaseField.fromResponse(layoutItem));
                }
            }
        }
        return new CaseFieldGroup(pageLayoutData.getName(), pageLayoutData.getLabel(), fields);
    }

    @NonNull
    @Override
    public List<? extends com.salesforce.android.cases.core.model.CaseField> getFields() {
        // Returns the stored list as is, with no copy and no null guard, so changes made through
        // it reach this group.
        return this.fields;
    }

    @Nullable
    @Override
    public String getName() {
        return this.name;
    }

    @Nullable
    @Override
    public String getLabel() {
        return this.label;
    }

}
