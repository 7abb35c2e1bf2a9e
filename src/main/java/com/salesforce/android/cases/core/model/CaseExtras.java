package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Extra information to include when creating a {@link CaseRecord}.
 **/
public interface CaseExtras {
    /**
     * @return The key -> value settings to include in the create case request.
     */
    @Nullable Map<String, String> getValues();
}
