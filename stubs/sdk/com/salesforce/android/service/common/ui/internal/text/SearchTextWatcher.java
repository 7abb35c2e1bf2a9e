// Stand-in for the customer-service SDK's common library (not served): passes edited text on.
package com.salesforce.android.service.common.ui.internal.text;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    private TextChangeListener listener;

    public void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }

    public interface TextChangeListener {
        void afterTextChanged(Editable s);
    }
}
