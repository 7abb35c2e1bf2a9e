package com.salesforce.android.knowledge.ui.internal.home;

import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;

/**
 * Makes a screen of data categories for a presenter of another package.
 */
public final class CategoryListScreens {
    private CategoryListScreens() {
    }

    public static ScreenDelegate create(CategoryListCallbacks presenter) {
        return new CategoryListScreen(presenter);
    }
}
