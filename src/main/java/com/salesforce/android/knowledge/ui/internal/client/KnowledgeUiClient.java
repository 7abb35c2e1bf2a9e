/*
 * Implements the public KnowledgeUi on top of a builder, a core client and an internal
 * KnowledgeClient that it creates with itself as the UI, so that client's getUi returns this
 * object. The calls initialize, launch and close go through the internal client's scene stack and
 * activity. Providers are read from the builder on each call, with a fallback so the icon provider
 * is never null. Close listeners are told only after the internal client has closed.
 */
package com.salesforce.android.knowledge.ui.internal.client;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.ui.ArticleIconProvider;
import com.salesforce.android.knowledge.ui.ArticleSummaryProvider;
import com.salesforce.android.knowledge.ui.ArticleTitleProvider;
import com.salesforce.android.knowledge.ui.KnowledgeUi;
import com.salesforce.android.knowledge.ui.KnowledgeUiBuilder;
import com.salesforce.android.knowledge.ui.KnowledgeUiTransition;
import com.salesforce.android.knowledge.ui.internal.SafeStringProvider;
import com.salesforce.android.knowledge.ui.internal.SafeTextProvider;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The {@link KnowledgeUi} that the view builder hands out.
 */
public class KnowledgeUiClient implements KnowledgeUi {
    private final KnowledgeUiBuilder builder;
    private final com.salesforce.android.knowledge.core.KnowledgeClient coreClient;
    private final Set<KnowledgeUiTransition> transitions;
    /**
     * A copy-on-write set: a listener added twice is kept once, and a listener may add or remove
     * listeners from inside onClose without breaking the loop in close.
     */
    private final Set<OnCloseListener> closeListeners = new CopyOnWriteArraySet<>();
    private final KnowledgeClient client;

    private KnowledgeUiClient(KnowledgeUiBuilder builder, com.salesforce.android.knowledge.core.KnowledgeClient coreClient,
                              Set<KnowledgeUiTransition> transitions) {
        this.builder = builder;
        this.coreClient = coreClient;
        this.transitions = transitions;
        // Passing this lets the internal client reach the builder and the providers through getUi.
        this.client = new KnowledgeClient(this, coreClient);
    }

    public static KnowledgeUi create(KnowledgeUiBuilder builder, com.salesforce.android.knowledge.core.KnowledgeClient coreClient,
                                     Set<KnowledgeUiTransition> transitions) {
        return new KnowledgeUiClient(builder, coreClient, transitions);
    }

    @Override
    public KnowledgeUiBuilder getBuilder() {
        return builder;
    }

    /** Opens the knowledge home. */
    @Override
    public void initialize(Activity activity) {
        client.openUi(activity);
    }

    /** Opens an article's page. */
    @Override
    public void launch(Activity activity, Article article) {
        // The article scene is pushed before openUi, so the stack is no longer empty when openUi
        // decides whether to add the home.
        client.getNavigation().showArticleDetail(article);
        client.openUi(activity);
    }

    @Override
    public void close() {
        // Scenes are dropped and the activity finished before the listeners run, so each listener
        // sees the UI already closed.
        client.close();
        for (OnCloseListener listener : closeListeners) {
            listener.onClose();
        }
    }

    @NonNull
    @Override
    public ArticleTitleProvider getTheme() {
        return SafeStringProvider.wrap(builder.getTheme());
    }

    @NonNull
    @Override
    public ArticleIconProvider getStyle() {
        // The builder's style is read twice; when it is null, DefaultIcons is returned instead, so
        // this method never returns null.
        return builder.getStyle() != null ? builder.getStyle() : new DefaultIcons();
    }

    @NonNull
    @Override
    public ArticleSummaryProvider getCallbacks() {
        return SafeTextProvider.wrap(builder.getCallbacks());
    }

    @Override
    public void addOnCloseListener(@NonNull OnCloseListener listener) {
        closeListeners.add(listener);
    }

    @Override
    public void removeOnCloseListener(@NonNull OnCloseListener listener) {
        closeListeners.remove(listener);
    }

    @Override
    public com.salesforce.android.knowledge.core.KnowledgeClient getClient() {
        return coreClient;
    }

    /** No icons: the screens show text only. */
    private static class DefaultIcons implements ArticleIconProvider {
        @Override
        public android.graphics.drawable.Drawable provideIcon(android.content.Context context,
                                                              com.salesforce.android.knowledge.core.model.Item item) {
            // Returns null for every item, and the method below returns null for every article,
            // whatever the context.
            return null;
        }

        @Override
        public android.graphics.drawable.Drawable provideArticleIcon(android.content.Context context, Article article) {
            return null;
        }
    }
}
