/*
 * Builds a new presenter for each kind of knowledge scene, handing every presenter the same
 * KnowledgeClient so they share its navigation, core client and settings. Nothing is cached: each
 * call returns a new object, so a caller that needs the same presenter again must keep it.
 */
package com.salesforce.android.knowledge.ui.internal.client;

import android.content.Context;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailPresenterImpl;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListPresenter;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListPresenterImpl;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailPresenterImpl;
import com.salesforce.android.knowledge.ui.internal.home.HomePresenter;
import com.salesforce.android.knowledge.ui.internal.home.HomePresenterImpl;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;
import com.salesforce.android.knowledge.ui.internal.search.SearchPresenter;
import com.salesforce.android.knowledge.ui.internal.search.SearchPresenterImpl;

/**
 * Makes the presenter of each knowledge scene.
 */
public class PresenterFactory {
    private final KnowledgeClient client;

    /**
     * Package-private, so only this package can create a factory; KnowledgeClient makes one in its
     * constructor.
     */
    PresenterFactory(KnowledgeClient client) {
        this.client = client;
    }

    public HomePresenter createHomePresenter(Context context, String searchQuery) {
        return new HomePresenterImpl(client);
    }

    public CategoryDetailPresenter createCategoryDetailPresenter(DisplayItem item) {
        return new CategoryDetailPresenterImpl(client, item);
    }

    public ArticleListPresenter createArticleListPresenter(DisplayItem item) {
        // Article list and search presenters come from static create methods, the others from
        // constructors.
        return ArticleListPresenterImpl.create(client, item);
    }

    public ArticleDetailPresenter createArticleDetailPresenter(Article article) {
        return new ArticleDetailPresenterImpl(client, article);
    }

    public SearchPresenter createSearchPresenter() {
        return SearchPresenterImpl.create(client);
    }
}
