/*
 * Gives the knowledge layer one object for reading and writing its local cache database. A builder
 * either takes a ready database client or makes one from the context, named after the HTTP config
 * when present and set up with the knowledge schema callback. Reads wrap an operation object in a
 * typed database query and start it on the client. Writes put one or more save operations into a
 * database transaction. Both hand back an Async result. Clearing, key deletion and manual
 * transaction control go straight to the client.
 */
package com.salesforce.android.knowledge.core.internal.db;

import android.content.Context;

import androidx.annotation.Nullable;

import com.salesforce.android.database.DatabaseClient;
import com.salesforce.android.database.DatabaseQuery;
import com.salesforce.android.database.DatabaseTransaction;
import com.salesforce.android.knowledge.core.model.DataCategoryGroups;
import com.salesforce.android.knowledge.core.requests.ArticleDetailsRequest;
import com.salesforce.android.knowledge.core.requests.ArticleListRequest;
import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.service.common.http.HttpConfig;
import com.salesforce.android.service.common.utilities.control.Async;

import com.salesforce.android.knowledge.core.model.ArticleListResponse;
import com.salesforce.android.knowledge.core.model.ArticleQuery;
import com.salesforce.android.knowledge.core.model.ChatterUser;
import com.salesforce.android.knowledge.core.model.DataCategoryGroup;
import com.salesforce.android.knowledge.core.model.DataCategoryResponse;
import com.salesforce.android.service.common.utilities.validation.Arguments;

public class KnowledgeCache {
    /**
     * Shared by every read, write and transaction call; it is set once in the constructor and
     * never replaced.
     */
    private final DatabaseClient database;

    /**
     * Takes whatever client the builder holds without checking it, so a builder whose database is
     * still null, because build() did not run its defaulting step, makes every later call here
     * throw NullPointerException.
     */
    protected KnowledgeCache(Builder builder) {
        database = builder.database;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        protected Context context;
        protected DatabaseClient database;
        @Nullable
        protected HttpConfig httpConfig;

        /**
         * Package-private, so only code in this package can inject a client; when one is set,
         * build() uses it as is and the HTTP config name goes unused.
         */
        Builder setDatabase(DatabaseClient database) {
            this.database = database;
            return this;
        }

        public Builder setHttpConfig(HttpConfig httpConfig) {
            this.httpConfig = httpConfig;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public KnowledgeCache build() {
            // The context is required even when a database client was already injected, because
            // this check runs before the client check.
            Arguments.checkNotNull(context);

            // Without an HTTP config the name is null; the name matters only when a new client is
            // built just below.
            String name = httpConfig == null ? null : httpConfig.getName();
            if (database == null) {
                database = DatabaseClient.builder()
                        .setContext(context)
                        .setName(name)
                        .setSchema(new KnowledgeDatabaseCallback())
                        .build();
            }
            return new KnowledgeCache(this);
        }
    }

    /**
     * Clears all Knowledge data from the cache.
     */
    public void clear() {
        database.clear();
    }

    /**
     * Remove specific keys.
     */
    public void deleteByKey(String key) {
        database.deleteByKey(key);
    }


    //=========================================================
    // Transaction
    //=========================================================

    public void beginTransaction() {
        // These three calls pass straight to the client with no bookkeeping here, so any rules
        // about pairing or nesting them are the client's.
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }



    //=========================================================
    // Database Query
    //=========================================================
    public Async<ArticleQuery> fetchArticleDetail(ArticleDetailsRequest query) {
        // Nothing runs until on(database) starts the query; the FetchArticleDetail operation does
        // the lookup and its result arrives through the returned Async.
        return DatabaseQuery.builder(ArticleQuery.class)
                .execute(new ArticleOperations.FetchArticleDetail(query))
                .on(database);
    }

    public Async<ArticleListResponse> fetchArticleSummaries(ArticleRequests query) {
        return DatabaseQuery.builder(ArticleListResponse.class)
                .execute(new ArticleOperations.FetchArticleSummaries(query))
                .on(database);
    }

    public Async<DataCategoryResponse> fetchDataCategories(ArticleListRequest query) {
        return DatabaseQuery.builder(DataCategoryResponse.class)
                .execute(new DataCategoryOperations.FetchDataCategories(query))
                .on(database);
    }

    public Async<ChatterUser> fetchArticleFields() {
        return DatabaseQuery.builder(ChatterUser.class)
                .execute(new ArticleFieldOperations.FetchArticleFields())
                .on(database);
    }

    public Async<Void> saveArticleDetail(ArticleQuery articleQuery) {
       return DatabaseTransaction.builder()
                .addOperation(new ArticleOperations.SaveArticleDetail(articleQuery))
                .execute(database);
    }

    public Async<Void> saveArticleSummaries(ArticleRequests articleRequests, ArticleListResponse articleListResponse) {
        DatabaseTransaction.TransactionBuilder transactionBuilder = DatabaseTransaction.builder()
                .addOperation(new ArticleOperations.SaveArticleSummaries(articleRequests, articleListResponse));

        // Category links are written only when the request names a category; otherwise the
        // summaries operation is the only one added. When both are added, they go through the same
        // builder and one execute call.
        if (articleRequests.getCategoryId() != null) {
            transactionBuilder.addOperation(new ArticleCategoryOperations.SaveArticleCategories(articleRequests.getCategoryId(), articleListResponse));
        }

        return transactionBuilder.execute(database);
    }

    public Async<Void> saveArticleFields(DataCategoryGroup dataCategoryGroup) {
        // A single group is wrapped by DataCategoryGroups.of so it can go through the same
        // SaveFields operation class that saveChatterUser uses with a user.
        return DatabaseTransaction.builder()
                .addOperation(new ArticleFieldOperations.SaveFields(DataCategoryGroups.of(dataCategoryGroup)))
                .execute(database);
    }

    public Async<Void> saveChatterUser(ChatterUser chatterUser) {
        return DatabaseTransaction.builder()
                .addOperation(new ArticleFieldOperations.SaveFields(chatterUser))
                .execute(database);
    }
}
