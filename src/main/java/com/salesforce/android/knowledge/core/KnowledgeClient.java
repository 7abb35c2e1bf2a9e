/*
 * Serves articles and data categories to callers as Async results built on KnowledgeHttpClient.
 * Each method issues one HTTP call and maps the payload into a model object. listArticles is the
 * path that fetchArticleList and controlArticles share. fetchCategoryDetail reuses fetchCategories
 * and walks the returned category trees locally instead of making a separate request.
 */
package com.salesforce.android.knowledge.core;

import android.content.Context;

import com.salesforce.android.knowledge.core.internal.http.KnowledgeHttpClient;
import com.salesforce.android.knowledge.core.internal.model.ArticleDetails;
import com.salesforce.android.knowledge.core.internal.model.DataCategory;
import com.salesforce.android.knowledge.core.internal.model.DataCategoryGroups;
import com.salesforce.android.knowledge.core.internal.model.SearchResultPage;
import com.salesforce.android.knowledge.core.model.ArticleListResponse;
import com.salesforce.android.knowledge.core.model.ArticleQuery;
import com.salesforce.android.knowledge.core.model.DataCategoryGroup;
import com.salesforce.android.knowledge.core.model.DataCategoryList;
import com.salesforce.android.knowledge.core.model.DataCategoryNode;
import com.salesforce.android.knowledge.core.requests.ArticleDetailsRequest;
import com.salesforce.android.knowledge.core.requests.ArticleListRequest;
import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.knowledge.core.requests.CategoryDetailRequest;
import com.salesforce.android.knowledge.core.requests.CategoryRequest;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.Controller;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge core: articles (lists, search, details) and data categories of the community.
 */
public class KnowledgeClient {
    private final Context context;
    private final KnowledgeClientSettings settings;
    private final KnowledgeHttpClient httpClient;

    KnowledgeClient(Context context, KnowledgeClientSettings settings, KnowledgeHttpClient httpClient) {
        this.context = context;
        this.settings = settings;
        this.httpClient = httpClient;
    }

    public KnowledgeClientSettings getSettings() {
        return settings;
    }

    public String getBaseUrl() {
        return settings.getBaseUrl();
    }

    public Context getContext() {
        return context;
    }

    /** A page of articles: those matching the search text, or those of a category. */
    public Async<ArticleListResponse> listArticles(final ArticleRequests request) {
        // The original request is passed along with the payload so the resulting page can be tied
        // to the query that produced it.
        return httpClient.getArticles(request).map(payload -> SearchResultPage.fromResponse(request, payload));
    }

    /** {@link #listArticles} for the UI, with its state. */
    public Controller<ArticleListResponse> controlArticles(ArticleRequests request) {
        // Each call starts a new request through listArticles.
        return new Controller<>(listArticles(request));
    }

    public Async<ArticleListResponse> fetchArticleList(ArticleListRequest request) {
        // Converts the older request type into an ArticleRequests carrying the query and the
        // category id, with a null first argument to setCategory.
        return listArticles(ArticleRequests.listArticles().setQuery(request.getQuery())
                .setCategory(null, request.getCategoryId()).build());
    }

    public Async<ArticleQuery> fetchArticle(ArticleDetailsRequest request) {
        // The article id becomes one path segment of the call.
        return httpClient.getArticle(request.getArticleId()).map(ArticleDetails::fromResponse);
    }

    public Async<com.salesforce.android.knowledge.core.model.DataCategoryGroups> fetchCategories(CategoryRequest request) {
        return httpClient.getCategories().map(DataCategoryGroups::fromResponse);
    }

    /** The child categories of a category. */
    public Async<DataCategoryList> fetchCategoryDetail(final CategoryDetailRequest request) {
        // Every call fetches the whole category tree again and filters it here.
        return fetchCategories(null).map(groups -> {
            List<DataCategory> children = new ArrayList<>();
            for (DataCategoryGroup group : groups.getGroups()) {
                for (DataCategoryNode node : group.getCategories()) {
                    // The search runs through every group, so children of categories with the same
                    // name in several groups are all collected, in group order.
                    collectChildren(node, request.getCategoryId(), children);
                }
            }
            return com.salesforce.android.knowledge.core.internal.model.DataCategoryList.create(children);
        });
    }

    /**
     * Appends the direct children of every node in the subtree whose category name equals name, at
     * any depth. For a tree A with children B and C, and B with child D, asking for "A" gives [B,
     * C] and asking for "B" gives [D].
     */
    private static void collectChildren(DataCategoryNode node, String name, List<DataCategory> children) {
        for (DataCategoryNode child : node.getChildren()) {
            // The check is on the parent inside the loop over its children, so a matching node
            // with no children adds nothing.
            if (name.equals(node.getCategory().getName())) {
                children.add((DataCategory) child.getCategory());
            }
            collectChildren(child, name, children);
        }
    }
}
