/*
 * Holds the setup for the knowledge UI. The core client settings, community URL and community name
 * are fixed when the private constructor runs, which only the static create factory calls. Three
 * optional providers can be added afterwards through chained setters. The getters return exactly
 * what was stored, so a provider that was never set reads as null.
 */
package com.salesforce.android.knowledge.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.KnowledgeClientSettings;

public class KnowledgeUiBuilder {
    private final KnowledgeClientSettings client;
    private String communityUrl;
    private final String communityName;
    /**
     * Stays null until setTheme is called; style and callbacks below behave the same way.
     */
    @Nullable private ArticleTitleProvider theme;
    @Nullable private ArticleIconProvider style;
    @Nullable private ArticleSummaryProvider callbacks;

    private KnowledgeUiBuilder(KnowledgeClientSettings client, String communityUrl, String communityName) {
        this.client = client;
        this.communityUrl = communityUrl;
        this.communityName = communityName;
    }

    public static KnowledgeUiBuilder create(KnowledgeClientSettings client, String communityUrl, String communityName) {
        return new KnowledgeUiBuilder(client, communityUrl, communityName);
    }

    @Deprecated
    public KnowledgeClientSettings getCoreClient() {
        return client;
    }

    @Nullable
    public ArticleTitleProvider getTheme() {
        return theme;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    @Nullable
    public ArticleIconProvider getStyle() {
        return style;
    }

    @Nullable
    public ArticleSummaryProvider getCallbacks() {
        return callbacks;
    }

    public String getCommunityName() {
        return communityName;
    }

    /**
     * Returns this builder so calls can chain, for example create(settings, url,
     * name).setTheme(t).setStyle(s); calling it again replaces the earlier value.
     */
    public KnowledgeUiBuilder setTheme(@NonNull ArticleTitleProvider theme) {
        this.theme = theme;
        return this;
    }

    public KnowledgeUiBuilder setStyle(@NonNull ArticleIconProvider style) {
        this.style = style;
        return this;
    }

    public KnowledgeUiBuilder setCallbacks(@NonNull ArticleSummaryProvider callbacks) {
        this.callbacks = callbacks;
        return this;
    }
}
