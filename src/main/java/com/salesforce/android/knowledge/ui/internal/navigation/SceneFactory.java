/*
 * Builds the screen for a navigation entry by checking the runtime type of its presenter and
 * calling the matching view factory or fragment constructor, so each presenter type maps to one
 * kind of screen. The navigator calls it whenever it needs the view for the top of its stack.
 */
package com.salesforce.android.knowledge.ui.internal.navigation;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailFragment;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListPresenter;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListViewFactory;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailViewFactory;
import com.salesforce.android.knowledge.ui.internal.home.HomePresenter;
import com.salesforce.android.knowledge.ui.internal.home.HomeViewFactory;
import com.salesforce.android.knowledge.ui.internal.search.SearchFragment;
import com.salesforce.android.knowledge.ui.internal.search.SearchPresenter;

import com.salesforce.android.knowledge.ui.internal.BaseCallbacks;

public class SceneFactory {
    public ScreenDelegate createScene(Context context, BaseCallbacks<?> presenter) {
        if (presenter instanceof HomePresenter) {
            return HomeViewFactory.create(context, (HomePresenter) presenter);
        } else if (presenter instanceof ArticleDetailPresenter) {
            return ArticleDetailFragment.newInstance((ArticleDetailPresenter) presenter);
        } else if (presenter instanceof ArticleListPresenter) {
            return ArticleListViewFactory.create(context, (ArticleListPresenter) presenter);
        } else if (presenter instanceof CategoryDetailPresenter) {
            return CategoryDetailViewFactory.create((CategoryDetailPresenter) presenter);
        } else if (presenter instanceof SearchPresenter) {
            // Only the search screen gets the system input method service, looked up from the
            // given context.
            return SearchFragment.create(context, (SearchPresenter) presenter, (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        } else {
            // Any other presenter type ends here, and so does a null presenter, since instanceof
            // is false for null.
            throw new IllegalArgumentException("Unknown Presenter type");
        }
    }
}
