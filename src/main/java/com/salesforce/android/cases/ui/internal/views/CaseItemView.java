/*
 * Builds one form row from a CaseField: a label, marked with " *" when the field is required,
 * above a Spinner for pick lists or an EditText for every other type. Exactly one of choice and
 * input is non-null, and getValue, setValue and clear branch on which one it is. getValue turns
 * the row's state into the string sent for the field, with null meaning nothing entered.
 */
package com.salesforce.android.cases.ui.internal.views;

import android.content.Context;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.model.CaseField;
import com.salesforce.android.cases.core.model.CaseOption;
import com.salesforce.android.cases.core.model.FieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * One field of the new-case form: its label over a text input, or over a choice for a pick list.
 */
public class CaseItemView extends LinearLayout {
    private final CaseField field;
    @Nullable
    private EditText input;
    @Nullable
    private Spinner choice;

    public CaseItemView(Context context, CaseField field) {
        super(context);
        this.field = field;
        setOrientation(VERTICAL);
        TextView label = new TextView(context);
        // A required field labelled Subject shows as "Subject *".
        label.setText(field.isRequired() ? field.getLabel() + " *" : field.getLabel());
        addView(label);
        if (field.getType() == FieldType.PICK_LIST) {
            List<String> labels = new ArrayList<>();
            // An empty first entry means nothing is chosen, which shifts every option one place
            // down in the spinner.
            labels.add("");
            for (CaseOption option : field.getOptions()) {
                labels.add(option.getLabel());
            }
            choice = new Spinner(context);
            choice.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
            addView(choice);
        } else {
            input = new EditText(context);
            // Text fields start with the field's current value, and read-only ones are shown
            // disabled; pick lists use neither.
            input.setText(field.getValue());
            input.setEnabled(!field.isReadOnly());
            if (field.getType() == FieldType.TEXT_AREA) {
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            } else if (field.getType() == FieldType.EMAIL) {
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            addView(input);
        }
    }

    public CaseField getField() {
        return field;
    }

    /** The entered text, or the value of the chosen option; null when nothing is entered. */
    @Nullable
    public String getValue() {
        if (choice != null) {
            int position = choice.getSelectedItemPosition();
            // The leading blank entry takes away one position: position 2 maps to
            // field.getOptions().get(1), and position 0 gives null.
            return position > 0 ? field.getOptions().get(position - 1).getValue() : null;
        }
        String text = input.getText().toString().trim();
        // Trimming means input made only of spaces reads as nothing entered.
        return text.isEmpty() ? null : text;
    }

    public void setValue(String value) {
        // Has no effect on a pick list.
        if (input != null) {
            input.setText(value);
        }
    }

    public void clear() {
        if (choice != null) {
            choice.setSelection(0);
        } else {
            // A text field goes back to the field's original value rather than to empty.
            input.setText(field.getValue());
        }
    }
}
