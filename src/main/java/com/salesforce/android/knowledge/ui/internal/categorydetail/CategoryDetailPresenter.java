package com.salesforce.android.knowledge.ui.internal.categorydetail;

import com.salesforce.android.knowledge.ui.internal.home.CategoryListCallbacks;

/**
 * The child categories of one category, and its own articles.
 */
public interface CategoryDetailPresenter extends CategoryListCallbacks {
}
