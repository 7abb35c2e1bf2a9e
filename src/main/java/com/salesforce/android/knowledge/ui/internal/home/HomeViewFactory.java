/*
 * Builds the home screen as a plain category list screen driven by the given home presenter, the
 * same screen class used for category detail.
 */
package com.salesforce.android.knowledge.ui.internal.home;

import android.content.Context;

import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;

/**
 * Makes the knowledge home screen.
 */
public final class HomeViewFactory {
    private HomeViewFactory() {
    }

    public static ScreenDelegate create(Context context, HomePresenter presenter) {
        return new CategoryListScreen(presenter);
    }
}
