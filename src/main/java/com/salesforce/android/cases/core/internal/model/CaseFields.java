/*
 * Wraps the string map from an ExtraFieldMap response as CaseOptions; fromResponse stores the
 * result of getValues and getOptionMap returns that same map reference, so edits to it show
 * through.
 */
package com.salesforce.android.cases.core.internal.model;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.http.response.ExtraFieldMap;
import com.salesforce.android.cases.core.model.CaseOptions;

import java.util.Map;

public class CaseFields implements CaseOptions {

    private Map<String, String> fields;

    public CaseFields(Map<String, String> fields) {
        this.fields = fields;
    }

    public static CaseOptions fromResponse(@NonNull ExtraFieldMap extraFieldMap) {
        return new CaseFields(extraFieldMap.getValues());
    }

    @NonNull
    @Override
    public Map<String, String> getOptionMap() {
        return fields;
    }
}
