package com.salesforce.android.knowledge.ui.internal.home;

/**
 * The knowledge home: the categories of the configured group, and search.
 */
public interface HomePresenter extends CategoryListCallbacks {
}
