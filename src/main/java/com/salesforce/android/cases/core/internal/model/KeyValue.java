package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.http.response.PageLayout;
import com.salesforce.android.cases.core.model.CaseOption;

/**
 * Model class that represents a {@link CaseOption} from the server.
 */
public class KeyValue implements CaseOption {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Generates a new {@link KeyValue} model object from a given {@link com.salesforce.android.cases.core.internal.http.response.PageLayout.PicklistOption}.
     */
    public static KeyValue fromResponse(PageLayout.PicklistOption pick) {
        // The picklist label is stored as key and read back through getLabel().
        return new KeyValue(pick.getLabel(), pick.getValue());
    }

    @Nullable
    @Override
    public String getValue() {
        return value;
    }

    @Nullable
    @Override
    public String getLabel() {
        return key;
    }

    @Override
    public String toString() {
        // Lists of options display their labels; this returns null when the label is null.
        return getLabel();
    }
}
