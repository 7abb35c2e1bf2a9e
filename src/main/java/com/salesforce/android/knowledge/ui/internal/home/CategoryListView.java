package com.salesforce.android.knowledge.ui.internal.home;

import com.salesforce.android.knowledge.ui.internal.ContextProvider;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;

import java.util.List;

/**
 * A screen of data categories: the knowledge home, or the child categories of one category.
 */
public interface CategoryListView extends ContextProvider {
    void setTitle(String title);

    void setItems(List<DisplayItem> items);

    void setLoading(boolean loading);

    void showError();
}
