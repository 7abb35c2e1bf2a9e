/*
 * Owner of a case item: a name, which may be null, and an active flag.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

public interface Owner {
    @Nullable
    String getName();
    boolean isActive();
}
