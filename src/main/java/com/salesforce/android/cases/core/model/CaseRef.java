package com.salesforce.android.cases.core.model;

import java.io.Serializable;

/**
 * Represents the minimum fields of a {@link CaseRecord}
 */
public interface CaseRef extends Serializable {
    /**
     * Serializable, so implementations need serializable state; neither getter is annotated for
     * null.
     */
    String getId();
    String getNumber();
}
