/*
 * Reads a list of form item views to answer whether the form can be submitted, whether the user
 * entered anything, and what record to send. All three use CaseItemView.getValue, where null means
 * empty, so a blank or whitespace-only entry counts as missing.
 */
package com.salesforce.android.cases.ui.internal.utils;

import com.salesforce.android.cases.core.internal.model.CaseRecord;
import com.salesforce.android.cases.ui.internal.views.CaseItemView;

import java.util.List;

/**
 * The new-case form's values: whether the required ones are there, and the record they make.
 */
public class CaseUtils {
    public boolean isComplete(List<CaseItemView> items) {
        for (CaseItemView item : items) {
            // For required fields Subject filled in and Description empty, this returns false. An
            // empty list passes.
            if (item.getField().isRequired() && item.getValue() == null) {
                return false;
            }
        }
        return true;
    }

    public boolean hasValues(List<CaseItemView> items) {
        for (CaseItemView item : items) {
            // Read-only fields are skipped, so values prefilled into them don't count as user
            // input.
            if (item.getValue() != null && !item.getField().isReadOnly()) {
                return true;
            }
        }
        return false;
    }

    public CaseRecord toRecord(List<CaseItemView> items) {
        CaseRecord.Builder builder = new CaseRecord.Builder();
        for (CaseItemView item : items) {
            // Every non-null value goes into the record under the field's name, read-only ones
            // included.
            if (item.getValue() != null) {
                builder.addField(item.getField().getName(), item.getValue());
            }
        }
        return builder.build();
    }
}
