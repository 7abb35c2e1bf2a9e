/*
 * Drives the article detail screen. On creation it logs the opening. Each time a view attaches, it
 * sets the title and navigation icon, then either shows details already loaded or requests them
 * from the core client. Request results and errors are posted to the main looper before they touch
 * the view or the cached details. Rendering goes through the view's loadArticle, and the article
 * page is shown only when that load completes. Menu, action, up and link events go to the
 * navigation or to an external activity.
 */
package com.salesforce.android.knowledge.ui.internal.articledetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleQuery;
import com.salesforce.android.knowledge.core.requests.ArticleDetailsRequest;
import com.salesforce.android.knowledge.ui.ArticleAnalytics;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.Controller;

/**
 * The page of one article: loads its details and shows them in the article web view.
 */
public class ArticleDetailPresenterImpl implements ArticleDetailPresenter {
    private final KnowledgeClient client;
    private final Article article;
    /**
     * The request callbacks and the page-load completion handler post here, so every view update
     * runs on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private ArticleDetailView view;
    /**
     * Cached after the first successful load, so a view attached later is filled without a new
     * request.
     */
    @Nullable
    private ArticleQuery details;

    public ArticleDetailPresenterImpl(KnowledgeClient client, Article article) {
        this.client = client;
        this.article = article;
    }

    @Override
    public void onCreate() {
        ArticleAnalytics.trackArticleOpened(article.getId(), article.getTitle());
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void attachView(@NonNull ArticleDetailView view) {
        this.view = view;
        view.setTitle(article.getTitle());
        view.setNavigationIconState(client.getNavigation().isAtHome());
        if (details != null) {
            show(details);
            return;
        }
        view.showPage(ArticleDetailView.PAGE_PROGRESS);
        ArticleDetailsRequest.forArticle(article).execute(client.getCoreClient())
                .onResult((operation, query) -> main.post(() -> {
                    // The details are cached even when no view is attached at that moment; show
                    // then does nothing, and the next attach renders them.
                    details = query;
                    show(query);
                }))
                .onError((operation, error) -> main.post(() -> {
                    // The view may have detached while the request ran; the error is then dropped,
                    // and because nothing was cached, the next attach requests again.
                    if (this.view != null) {
                        // A failure while connected shows the error page; with no connection the
                        // offline page is shown instead.
                        this.view.showPage(client.isConnected(this.view.getContext())
                                ? ArticleDetailView.PAGE_ERROR : ArticleDetailView.PAGE_OFFLINE);
                    }
                }));
    }

    private void show(ArticleQuery query) {
        if (view == null) {
            return;
        }
        // Kept in a local so the completion handler updates the view that started the load, even
        // if the field changes or is cleared before the handler runs.
        final ArticleDetailView shown = view;
        Controller<Void> load = shown.loadArticle(client.getUi(), query);
        load.addHandler((Controller.CompletionHandler) controller -> main.post(() -> shown.showPage(ArticleDetailView.PAGE_ARTICLE)));
    }

    @Override
    public void detachView(@NonNull ArticleDetailView view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public void openLink(Uri link) {
        if (view != null) {
            // Hands the link to whichever app handles ACTION_VIEW for it; with no view attached,
            // the click is dropped.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, link));
        }
    }

    @Override
    public void onMenuItemClicked() {
        client.getNavigation().showSearch();
    }

    @Override
    public void openArticle(Article linked) {
        client.getNavigation().showArticleDetail(linked);
    }

    @Override
    public void onNavigateUp() {
        client.getNavigation().goBack();
    }

    @Override
    public void onActionSelected() {
        client.getNavigation().showSearch();
    }
}
