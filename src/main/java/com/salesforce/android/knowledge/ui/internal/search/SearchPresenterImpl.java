/*
 * Keeps the search query, an accumulated article list and one active PageLoader, which requests a
 * single page of articles through the KnowledgeClient. setQuery resets the list and starts page 1.
 * loadNextPage either moves to the next page or retries a failed one, and while a load is running
 * it sets a flag that onComplete acts on. Loader callbacks merge results, compute hasMore and call
 * updateView, which maps loader and list status to a SearchView state. Every view access checks
 * for null, so loads keep running while no view is attached, and attachView replays the list, the
 * load-more flag and the query.
 */
package com.salesforce.android.knowledge.ui.internal.search;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.salesforce.android.knowledge.core.internal.http.response.ErrorResponse;
import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.knowledge.ui.ArticleAnalytics;
import com.salesforce.android.knowledge.ui.internal.ControlledHolder;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.service.common.http.HttpResponseException;
import com.salesforce.android.service.common.utilities.control.Controller;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

import java.util.ArrayList;
import java.util.List;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleListResponse;

/**
 * {@link SearchPresenter} implementation.
 */
public class SearchPresenterImpl implements SearchPresenter {

    /**
     * Number of articles requested per page.
     */
    static final int PAGE_SIZE = 20;

    static final ServiceLogger LOG = ServiceLogging.getLogger(SearchPresenter.class);

    /**
     * Parses HTTP error bodies in onError; the date format covers any date fields in those bodies.
     */
    final Gson gson;
    final KnowledgeClient client;

    /**
     * The view is given this list in attachView and is told to refreshResults after each change to
     * it.
     */
    List<Article> articles = new ArrayList<>();

    // True until the search screen has been tracked on the first attach
    protected boolean firstLoad = true;

    // Stores the user provided query
    CharSequence query = "";

    // Active in progress loader
    private PageLoader pageLoader;
    // Number we are at in the page group
    private int pageNumber = 1;

    /**
     * Set when loadNextPage is called during a running load; onComplete clears it and issues the
     * deferred request.
     */
    protected boolean loadPending;
    protected @Nullable SearchView view;
    /**
     * Kept here so a view attached later gets the same load-more setting through attachView.
     */
    protected boolean hasMore;

    SearchPresenterImpl(KnowledgeClient client) {
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        this.client = client;
        // Starts with a loader for an empty query that is never registered, so pageLoader is not
        // null before the first real query.
        pageLoader = new PageLoader("", pageNumber);
    }

    public static SearchPresenter create(KnowledgeClient client) {
        return new SearchPresenterImpl(client);
    }

    @Override
    public void loadNextPage() {
        // After a failed loader the page number stays put and the same page is requested again;
        // while a loader is running, loadPending is set and onComplete calls this method again.
        if (!pageLoader.isLoading()) {
            // For example, if the loader for page 3 failed, pageNumber stays 3 and page 3 is
            // requested again; after a success it becomes 4.
            if (!pageLoader.hasFailed()) {
                pageNumber += 1;
            }
            pageLoader = new PageLoader(query, pageNumber);
            pageLoader.register();
        } else {
            loadPending = true;
        }
    }

    @Override
    public void onItemClick(Article article) {
        // The article open is tracked only while a view is attached.
        if (view != null) {
            ArticleAnalytics.trackArticleOpened(article.getId(), article.getTitle());
        }
    }

    @Override
    public Drawable getThumbnail(Article article) {
        if (view != null) {
            // The icon needs the view's context, so null is returned while no view is attached.
            return client.getStyle().provideArticleIcon(view.getContext(), article);
        }
        return null;
    }

    @Override
    public void onCreate() {
        ArticleAnalytics.trackScreenView();
    }

    @Override
    public void onDestroy() {
        // Stops the active loader and empties the shared list, then refreshes the view if one is
        // attached so it shows no stale items.
        pageLoader.unregister();
        articles.clear();
        if (view != null) {
            view.refreshResults();
        }
    }

    @Override
    public void setQuery(CharSequence query) {
        // Text arriving with no view attached is dropped without being stored, and text equal to
        // the current query causes no new request.
        if (view == null || query.equals(this.query)) {
            return;
        }

        pageLoader.unregister();
        this.query = query;
        // Empty text clears the list and returns to the hint panel without any request; non-empty
        // text clears the list and restarts at page 1.
        if (query.length() == 0) {
            ArticleAnalytics.trackEmptySearch();
            clearResults();
        } else if (query.length() >= 1) {
            ArticleAnalytics.trackSearch(query);
            clearResults();
            // Reset so that a later loadNextPage asks for page 2.
            pageNumber = 1;
            pageLoader = new PageLoader(this.query, pageNumber);
            pageLoader.register();
            // The new loader is registered first, so updateView can show progress if the loader
            // reports loading.
            updateView();
        }
    }

    /**
     * An incoming article equal to one already in the list replaces it at the same index, keeping
     * the order; other articles are appended. For example, [A, B] merged with [B', C], where B'
     * equals B, gives [A, B', C]. Each lookup scans the list.
     */
    void mergeArticles(List<Article> newArticles) {
        for (Article article : newArticles) {
            if (articles.contains(article)) {
                int index = articles.indexOf(article);
                articles.remove(index);
                articles.add(index, article);
            } else {
                articles.add(article);
            }
        }
    }

    /**
     * Sets the hint panel directly instead of going through updateView.
     */
    void clearResults() {
        articles.clear();
        if (view != null) {
            view.refreshResults();
            view.setState(SearchView.STATE_HINT);
        }
    }

    @Override
    public void attachView(@NonNull SearchView view) {
        // Replays the stored list, load-more flag and query into the new view; screen-shown
        // analytics fire only on the first attach.
        this.view = view;
        this.view.setArticles(articles);
        this.view.setLoadMoreEnabled(hasMore);
        this.view.setQueryText(query);
        if (firstLoad) {
            ArticleAnalytics.trackSearchScreenShown();
            firstLoad = false;
        }
        updateView();
    }

    @Override
    public void detachView(@NonNull SearchView view) {
        // Clears the view only if it is the attached one, so a late detach from an old view does
        // not drop a newer view.
        if (this.view == view) {
            this.view = null;
        }
    }

    void updateView() {
        if (view == null) {
            return;
        }
        boolean isEmpty = articles.isEmpty();
        boolean hasLoaded = pageLoader.isFinished();
        // Needs a query longer than one character, an empty list and a loader that does not report
        // finished.
        boolean hasNoMatches = query.length() > 1 && !hasLoaded && isEmpty;

        // Checked in order, so a running load always shows progress. For example, with query "ab",
        // no articles and a finished loader, the state is STATE_EMPTY; with query "a", no articles
        // and an idle, unfinished loader, it is STATE_HINT.
        if (pageLoader.isLoading()) {
            view.setState(SearchView.STATE_PROGRESS);
        } else if (hasNoMatches) {
            view.setState(SearchView.STATE_NO_MATCHES);
        } else if (isEmpty && hasLoaded) {
            view.setState(SearchView.STATE_EMPTY);
        } else if (!isEmpty) {
            view.setState(SearchView.STATE_RESULTS);
        } else {
            view.setState(SearchView.STATE_HINT);
        }
    }

    /**
     * One request for a fixed query and page; its callbacks write into the presenter's articles,
     * hasMore and loadPending.
     */
    private class PageLoader extends ControlledHolder<ArticleListResponse> {
        private final String tag = "INVALID_SEARCH";
        private final CharSequence query;
        private final int page;

        /**
         * The query is captured here, so a later setQuery does not change a request that is
         * already running.
         */
        PageLoader(CharSequence query, int page) {
            this.query = query;
            this.page = page;
        }

        @Override
        protected Controller<ArticleListResponse> createController() {
            // Only cached results are requested while a view is attached and there is no connection
            return ArticleRequests.listArticles()
                    .setCacheOnly(view != null && !client.isConnected(view.getContext()))
                    .setPageSize(PAGE_SIZE)
                    .setMode(2)
                    .setQuery(query)
                    .setPage(page)
                    .setSessionId(client.getSessionId())
                    .execute(client.getCoreClient());
        }

        @Override
        public void onComplete(Controller<?> controller) {
            // Runs a load that loadNextPage deferred because the previous loader was still running.
            if (loadPending) {
                loadPending = false;
                loadNextPage();
            }
            // The deferred load starts before updateView, so if a new loader is running the
            // progress state is shown.
            updateView();
        }

        @Override
        public void onSuccess(Controller<?> controller, @NonNull ArticleListResponse result) {
            mergeArticles(result.getArticles());
            // More pages are offered only if this page had articles and the result was partial or
            // the device is connected. For example, 20 articles while online gives true, and 0
            // articles gives false.
            hasMore = (result.isPartial() || (view != null && client.isConnected(view.getContext())))
                    && !result.getArticles().isEmpty();
            if (view != null) {
                view.setLoadMoreEnabled(hasMore);
                view.refreshResults();
            }
            ArticleAnalytics.trackResults();
            updateView();
        }

        @Override
        public void onError(Controller<?> controller, @NonNull Throwable error) {
            // If the first parsed error reports an invalid search, the list is cleared and the
            // hint is shown, skipping updateView. Any other error leaves the existing articles and
            // goes to updateView.
            if (error instanceof HttpResponseException) {
                String body = ((HttpResponseException) error).getResponseBody();
                try {
                    ErrorResponse[] errors = gson.fromJson(body, ErrorResponse[].class);
                    if (errors != null && errors.length >= 1 && errors[0].isInvalidSearch()) {
                        clearResults();
                        return;
                    }
                } catch (JsonSyntaxException parseError) {
                    // A malformed error body is logged, and control falls through to updateView
                    // like any other error.
                    LOG.warn("Unexpected invalid search result returned", new Object[]{parseError});
                }
            }
            updateView();
        }
    }
}
