package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Represents options returned by getting a case
 */
public interface CaseOptions {
    /**
     * @return a map representing an options result providing n:1 mappings
     */
    @NonNull
    Map<String, String> getOptionMap();
}
