/*
 * Shows a deprecated pre-chat text field in a labelled input layout and copies every edit into the
 * bound PreChatField. The constructor attaches one text watcher for the holder's lifetime, and
 * bind swaps the model and refreshes label, counter, text, enabled state and input type. Edits go
 * through handleTextChanged, which writes the text to the field and calls the listener only when
 * the field's validity flips.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.PreChatField;
import com.salesforce.android.chat.core.model.PreChatItem;
import com.salesforce.android.service.common.ui.internal.text.SearchTextWatcher;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

@Deprecated
public class LegacyTextInputViewHolder extends RecyclerView.ViewHolder implements PreChatFieldHolder {

    @Nullable
    private PreChatField model;
    @Nullable
    private ValueChangeListener listener;
    private final SalesforceTextInputLayout inputLayout;

    public LegacyTextInputViewHolder(SalesforceTextInputLayout inputLayout) {
        super(inputLayout);
        this.inputLayout = inputLayout;

        // Created once; since it reads the model field when text changes, edits always go to the
        // field most recently bound.
        final SearchTextWatcher watcher = new SearchTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleTextChanged(s);
            }
        };

        inputLayout.getEditText().addTextChangedListener(watcher);
    }

    private void handleTextChanged(CharSequence s) {
        if (model == null) {
            return;
        }
        // Validity is sampled before and after the write: if a write changes isValid() from false
        // to true the listener fires once, and later writes that keep it true do not.
        final boolean wasValid = model.isValid();
        model.setTextValue(s.toString());
        final boolean isValid = model.isValid();

        // Only notify when the validity of the field changes.
        if (listener != null && (isValid != wasValid)) {
            listener.onValueChanged(model);
        }
    }

    @Override
    public void bind(@NonNull PreChatItem item) {
        if (!(item instanceof PreChatField)) {
            return;
        }
        final PreChatField field = (PreChatField) item;
        model = field;

        String label = field.getLabel();
        if (model.isRequired()) {
            label += "*";
        }

        EditText editText = inputLayout.getEditText();
        inputLayout.setHint(label);
        // The counter measures typed characters against the field's maximum length.
        inputLayout.setCounterMaxLength(model.getMaxLength());
        inputLayout.setCounterEnabled(true);
        // The view id is derived from the field's id string, so the same field gets the same id
        // whenever it is bound.
        editText.setId(model.getId().hashCode());
        // The watcher stays attached during bind, so this setText passes the new text to
        // handleTextChanged for the model just assigned.
        editText.setText(model.getValue().toString());
        editText.setSingleLine(true);

        inputLayout.setEnabled(!model.isReadOnly());

        // The field type string picks the keyboard: "email" and "phone" get specialised input
        // types, while "string" and any other type use plain text.
        switch (model.getType()) {
            case "email":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "string":
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "phone":
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void setListener(@Nullable ValueChangeListener listener) {
        this.listener = listener;
    }
}
