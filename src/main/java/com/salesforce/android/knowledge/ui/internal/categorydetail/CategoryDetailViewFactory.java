/*
 * Hands a category detail presenter to the shared category list screen, so a category's children
 * appear in the same layout as the home's categories.
 */
package com.salesforce.android.knowledge.ui.internal.categorydetail;

import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.home.CategoryListScreens;

/**
 * Makes the screen of a category's child categories.
 */
public final class CategoryDetailViewFactory {
    private CategoryDetailViewFactory() {
    }

    public static ScreenDelegate create(CategoryDetailPresenter presenter) {
        return CategoryListScreens.create(presenter);
    }
}
