package com.salesforce.android.cases.ui.internal.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.android.cases.core.model.CaseField;

/**
 * A file field of the new-case form: its label. Nothing is attached, so it adds no value.
 */
public class AttachmentItemView extends LinearLayout {
    private final CaseField field;

    public AttachmentItemView(Context context, CaseField field) {
        super(context);
        this.field = field;
        TextView label = new TextView(context);
        label.setText(field.getLabel());
        addView(label);
    }

    public CaseField getField() {
        return field;
    }
}
