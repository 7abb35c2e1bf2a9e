/*
 * Exposes a single Android Context to whichever code holds the provider.
 */
package com.salesforce.android.knowledge.ui.internal;

import android.content.Context;

/**
 * @hide
 */
public interface ContextProvider {
    Context getContext();
}
