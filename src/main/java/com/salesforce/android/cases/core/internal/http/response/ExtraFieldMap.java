/*
 * Holds extra field values given through setValues; getValues returns a read-only view of that
 * map, or an empty map while none is set.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public class ExtraFieldMap {
    private Map<String, String> values;

    @NonNull
    public Map<String, String> getValues() {
        return values == null ? Collections.emptyMap() : Collections.unmodifiableMap(values);
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }
}
