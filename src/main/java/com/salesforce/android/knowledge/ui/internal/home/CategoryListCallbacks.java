package com.salesforce.android.knowledge.ui.internal.home;

import com.salesforce.android.knowledge.ui.internal.BaseCallbacks;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;

/**
 * The presenter of a screen of data categories.
 */
public interface CategoryListCallbacks extends BaseCallbacks<CategoryListView> {
    void onItemSelected(DisplayItem item);

    void onSearchSelected();
}
