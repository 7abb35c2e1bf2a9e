/*
 * Loads a category's articles page by page, ten per page, through the core list request, merges
 * each page into one list shared with the view, and tells the view whether more pages exist and
 * which state to show. Only one ArticlesFetchCallback is current at a time: attachView registers
 * it, loadNextPage replaces it, onDestroy unregisters it. The view is null between detachView and
 * the next attachView, so calls on it outside attachView check for null first.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.knowledge.ui.ArticleAnalytics;
import com.salesforce.android.knowledge.ui.internal.ControlledHolder;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;
import com.salesforce.android.service.common.utilities.control.Controller;

import java.util.ArrayList;
import java.util.List;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleListResponse;

public class ArticleListPresenterImpl implements ArticleListPresenter {
    private static final int PAGE_SIZE = 10;
    final KnowledgeClient client;
    final DisplayItem model;
    /**
     * Holds the articles from all pages fetched so far; attachView hands this same list to the
     * view.
     */
    List<Article> articles = new ArrayList<>();
    @Nullable
    ArticleListView view;
    /**
     * Starts at 1, matching the page of the initial callback.
     */
    int pageNumber = 1;
    boolean hasMore;
    /**
     * Set when a next page is asked for while a fetch is still loading.
     */
    boolean refreshPending;
    /**
     * The first page's callback, registered by the first attachView.
     */
    private ArticlesFetchCallback currentFetch = new ArticlesFetchCallback(1);

    private ArticleListPresenterImpl(KnowledgeClient client, DisplayItem model) {
        this.client = client;
        this.model = model;
    }

    public static ArticleListPresenterImpl create(KnowledgeClient client, DisplayItem category) {
        return new ArticleListPresenterImpl(client, category);
    }

    @Override
    public void loadNextPage() {
        // After a failed fetch the page number is not advanced and the same page is requested
        // again; a load requested while a fetch is in flight is only flagged and run from onComplete.
        if (!currentFetch.isLoading()) {
            ArticleAnalytics.logLoadMore(model.getLabel(), model.getName());
            // For example, if fetching page 2 failed, pageNumber stays 2 and page 2 is requested
            // again; after it succeeds the next call moves to 3.
            if (!currentFetch.hasFailed()) {
                ++pageNumber;
            }
            currentFetch = new ArticlesFetchCallback(pageNumber);
            currentFetch.register();
        } else {
            refreshPending = true;
        }
    }

    @Override
    public void onNavigateUp() {
        client.getNavigation().goBack();
    }

    @Override
    public void onItemClick(Article article) {
        client.getNavigation().showArticleDetail(article);
    }

    @Nullable
    @Override
    public Drawable getThumbnail(Article article) {
        // A view context is needed to build the icon, so no view means no thumbnail.
        if (view != null) {
            return client.getStyle().provideArticleIcon(view.getContext(), article);
        }
        return null;
    }

    @Override
    public void onActionSelected() {
        client.getNavigation().showSearch();
    }

    @Override
    public void onCreate() {
        ArticleAnalytics.logListViewed(model.getLabel(), model.getName());
    }

    @Override
    public void onDestroy() {
        // Unregisters the current fetch before the list is cleared.
        currentFetch.unregister();
        // Wipe out the stored articles
        articles.clear();

        if (view != null) {
            // If we're currently displaying a view ensure it gets the state clear
            view.notifyDataChanged();
        }
    }

    /**
     * An article equal to one already held replaces it in place, keeping its position; others are
     * appended. With [A, B] and new [B2, C], where B2 equals B, the result is [A, B2, C].
     */
    void mergeArticles(List<Article> newArticles) {
        for (Article article : newArticles) {
            if (articles.contains(article)) {
                int index = articles.indexOf(article);
                articles.set(index, article);
            } else {
                articles.add(article);
            }
        }
    }

    @Override
    public void attachView(@NonNull ArticleListView viewIn) {
        // Pushes the full current state to the new view, then registers the current fetch so its
        // result reaches this view.
        view = viewIn;

        view.setPlaceholder(model.loadDrawable(view.getContext()));
        view.setTitle(model.getLabel());
        view.setItems(articles);
        view.setHasMore(hasMore);
        view.setNavigationIconState(client.getNavigation().isAtHome());

        currentFetch.register();
    }

    @Override
    public void detachView(@NonNull ArticleListView viewIn) {
        // Ignores a detach from a view that is no longer the current one, so a newer view stays
        // attached.
        if (viewIn == view) {
            view = null;
        }
    }

    void updateViewState() {
        if (view == null) {
            return;
        }

        // Loading wins over empty, and empty wins over content.
        final boolean loading = currentFetch.isLoading();
        final boolean empty = articles.isEmpty();
        if (loading) {
            view.setState(ArticleListView.STATE_LOADING);
        } else if (empty) {
            view.setState(ArticleListView.STATE_EMPTY);
        } else {
            view.setState(ArticleListView.STATE_CONTENT);
        }
    }

    /**
     * Fetches one page; onSuccess merges it, and every callback ends by refreshing the view state.
     */
    private class ArticlesFetchCallback extends ControlledHolder<ArticleListResponse> {
        private final int page;

        ArticlesFetchCallback(int page) {
            this.page = page;
        }

        private void logPageLoad() {
            // Page 1 is logged as the first page; any later page as a next page.
            if (this.page == 1) {
                ArticleAnalytics.logFirstPageLoaded(model.getLabel(), model.getName());
            } else {
                ArticleAnalytics.logNextPageLoaded(model.getLabel(), model.getName());
            }
        }

        @Override
        protected Controller<ArticleListResponse> createController() {
            // The request is cache-only when a view is attached and reports no connection; with no
            // view the request is not limited to the cache.
            return ArticleRequests.listArticles()
                    .setCacheOnly(view != null && !client.isConnected(view.getContext()))
                    .setCategory(client.getConfiguration().getCategoryGroup(), model.getName())
                    .setSortOrder(1)
                    .setPageSize(PAGE_SIZE)
                    .setPage(page)
                    .execute(client.getCoreClient());
        }

        @Override
        public void onComplete(Controller<?> controller) {
            logPageLoad();

            // Runs a load that was requested while the previous fetch was still loading.
            if (refreshPending) {
                // Cleared before loadNextPage, so if that call flags a new load, the new flag is
                // kept.
                refreshPending = false;
                loadNextPage();
            }

            updateViewState();
        }

        @Override
        public void onError(Controller<?> controller, @NonNull Throwable e) {
            updateViewState();
        }

        @Override
        public void onSuccess(Controller<?> controller, @NonNull ArticleListResponse response) {
            mergeArticles(response.getArticles());
            // More pages exist when the server says so, or when an attached view is online and the
            // response is partial; an empty page always ends paging. For example, hasMoreResults
            // false, partial true and online gives true, unless no articles came back.
            hasMore = (response.hasMoreResults()
                    || (view != null && client.isConnected(view.getContext()) && response.isPartial()))
                    && !response.getArticles().isEmpty();
            if (view != null) {
                view.setHasMore(hasMore);
                view.notifyDataChanged();
            }
            updateViewState();
        }
    }
}
