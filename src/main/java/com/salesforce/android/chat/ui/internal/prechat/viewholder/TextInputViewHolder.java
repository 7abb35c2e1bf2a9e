/*
 * Shows a PreChatTextField in a labelled text input and pushes every edit back into it. One
 * watcher forwards text changes to handleTextChanged, which stores the text in the current model
 * and calls the listener. bind detaches that watcher, refreshes the layout from the new model,
 * then reattaches it, so its own setText is not reported as an edit.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.PreChatItem;
import com.salesforce.android.chat.ui.model.PreChatTextField;
import com.salesforce.android.service.common.ui.internal.text.SearchTextWatcher;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

public class TextInputViewHolder extends RecyclerView.ViewHolder implements PreChatFieldHolder {

    /**
     * Public only for tests; stays null until the first bind with a PreChatTextField.
     */
    @VisibleForTesting
    public @Nullable PreChatTextField model;

    private SearchTextWatcher watcher = new SearchTextWatcher() {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int after) {
            handleTextChanged(text);
        }
    };
    @Nullable
    private ValueChangeListener listener;
    private final SalesforceTextInputLayout inputLayout;

    public TextInputViewHolder(SalesforceTextInputLayout inputLayout) {
        super(inputLayout);
        this.inputLayout = inputLayout;
    }

    /**
     * The listener is called on every text change, not only when validity flips.
     */
    private void handleTextChanged(CharSequence s) {
        if (model == null) {
            return;
        }
        model.setValue(s.toString());

        if (listener != null) {
            listener.onValueChanged(model);
        }
    }

    @Override
    public void bind(@NonNull PreChatItem item) {
        if (!(item instanceof PreChatTextField)) {
            return;
        }
        model = (PreChatTextField) item;
        EditText editText = inputLayout.getEditText();
        // Removed before the view is refreshed so that the setText below neither writes into the
        // model nor notifies the listener; it is reattached at the end of bind.
        editText.removeTextChangedListener(watcher);

        inputLayout.setCounterMaxLength(model.getMaxLength());
        inputLayout.setCounterEnabled(model.isCounterEnabled());
        // Derived from the field's id string, so a field keeps the same view id across binds.
        editText.setId(model.getId().hashCode());
        editText.setInputType(model.getInputType());
        String label = model.getLabel();
        if (model.isRequired()) {
            label += "*";
        }
        inputLayout.setHint(label);
        // Clearing the text when the model has no value keeps text from a previously bound field
        // out of a recycled view.
        if (model.hasValue()) {
            editText.setText(model.getValue().toString());
        } else {
            editText.setText("");
        }
        if (model.isReadOnly()) {
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
        editText.addTextChangedListener(watcher);
    }

    @Override
    public void setListener(@Nullable ValueChangeListener listener) {
        this.listener = listener;
    }
}
