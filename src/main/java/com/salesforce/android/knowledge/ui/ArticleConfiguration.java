/*
 * Bundles the knowledge client with the title provider, summary provider and resource error
 * listener used when showing an article. Callers set values on the builder, and build() wraps the
 * two providers and the listener in the Safe* wrapper types. It then copies everything into the
 * configuration's final fields.
 */
package com.salesforce.android.knowledge.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.SafeStringProvider;
import com.salesforce.android.knowledge.ui.internal.SafeTextProvider;
import com.salesforce.android.knowledge.ui.internal.articlewebview.SafeResourceErrorListener;

public class ArticleConfiguration {

    @NonNull
    final ArticleWebView.ResourceErrorListener errorListener;
    @NonNull
    final ArticleTitleProvider titleProvider;
    @NonNull
    final ArticleSummaryProvider summaryProvider;
    @NonNull
    final KnowledgeClient core;

    /*package*/ ArticleConfiguration(ArticleConfigurationBuilder builder) {
        this.core = builder.core;
        this.titleProvider = builder.titleProvider;
        this.summaryProvider = builder.summaryProvider;
        this.errorListener = builder.errorListener;
    }

    @Nullable
    public ArticleTitleProvider getTitleProvider() {
        return titleProvider;
    }

    @Nullable
    public ArticleSummaryProvider getSummaryProvider() {
        return summaryProvider;
    }

    @NonNull
    public KnowledgeClient getCore() {
        return core;
    }

    @Nullable
    public ArticleWebView.ResourceErrorListener getErrorListener() {
        return errorListener;
    }

    public static class ArticleConfigurationBuilder {

        @NonNull
        KnowledgeClient core;
        @NonNull
        ArticleTitleProvider titleProvider;
        @NonNull
        ArticleSummaryProvider summaryProvider;
        @NonNull
        ArticleWebView.ResourceErrorListener errorListener;

        /**
         * The client is required up front; setCore can replace it before build().
         */
        public ArticleConfigurationBuilder(@NonNull KnowledgeClient core) {
            this.core = core;
        }

        public ArticleConfiguration build() {
            // The wrap methods are called with whatever value is set, including null when no
            // setter ran.
            titleProvider = SafeStringProvider.wrap(titleProvider);
            summaryProvider = SafeTextProvider.wrap(summaryProvider);
            // Created with new, so the configuration always holds a SafeResourceErrorListener
            // object, even when setErrorListener was never called.
            errorListener = new SafeResourceErrorListener(errorListener);
            return new ArticleConfiguration(this);
        }

        /**
         * @param core the knowledge client
         */
        public ArticleConfigurationBuilder setCore(@NonNull KnowledgeClient core) {
            this.core = core;
            return this;
        }

        /**
         * Null is accepted here; build() still passes the value to the wrapper.
         */
        public ArticleConfigurationBuilder setTitleProvider(@Nullable ArticleTitleProvider titleProvider) {
            this.titleProvider = titleProvider;
            return this;
        }

        public ArticleConfigurationBuilder setSummaryProvider(@Nullable ArticleSummaryProvider summaryProvider) {
            this.summaryProvider = summaryProvider;
            return this;
        }

        public ArticleConfigurationBuilder setErrorListener(@Nullable ArticleWebView.ResourceErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

    }

}
