/*
 * Keeps the user's path through the knowledge screens as a stack of entries, each pairing a scene
 * kind with its presenter. The show methods get a presenter from the client's presenter factory
 * and push it. goBack pops one entry and closes the client once nothing is left. Listeners hear of
 * every push and pop with the scenes being left and entered, and pops also go to analytics.
 * currentView builds the screen for the top entry and pairs it with that entry's saved bundle.
 */
package com.salesforce.android.knowledge.ui.internal.navigation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleAnalytics;
import com.salesforce.android.knowledge.ui.Scene;
import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListPresenter;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.home.HomePresenter;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;
import com.salesforce.android.knowledge.ui.internal.navigation.SceneStack.SceneEntry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.ui.internal.BaseCallbacks;

/**
 * A custom back stack used to track user navigation.
 */
public class SceneNavigator {
    private final KnowledgeClient client;
    private final SceneStack stack;
    private final SceneFactory sceneFactory;
    /**
     * Fixed at construction as an unmodifiable copy of the builder's set, so listeners added to
     * the builder afterwards have no effect, and duplicates collapse to one.
     */
    private final Set<SceneListener> listeners;

    SceneNavigator(SceneNavigatorBuilder builder) {
        this.client = builder.client;
        this.stack = builder.stack;
        this.sceneFactory = builder.sceneFactory;
        this.listeners = Collections.unmodifiableSet(new HashSet<>(builder.listeners));
    }

    public static SceneNavigatorBuilder builder(KnowledgeClient client) {
        return new SceneNavigatorBuilder(client);
    }

    private void pushScene(Scene newScene, BaseCallbacks<?> presenter) {
        // An empty stack reports SCENE_NONE as the scene being left, so the first push notifies a
        // change from SCENE_NONE to the new scene.
        Scene oldScene = stack.isEmpty() ? Scene.SCENE_NONE : stack.peek().getScene();

        stack.push(new SceneEntry(newScene, presenter));

        notifyPushed(oldScene, newScene);
    }

    private void notifyPopped(Scene close, Scene open) {
        ArticleAnalytics.trackSceneChange(close, open);

        for (SceneListener sceneListener: listeners) {
            sceneListener.onSceneExit(close, open);
        }
    }

    private void notifyPushed(Scene close, Scene open) {
        for (SceneListener sceneListener: listeners) {
            sceneListener.onSceneEnter(close, open);
        }
    }

    public void clearStack() {
        // Each pop destroys that entry's presenter through the stack, but no listener or analytics
        // event fires.
        while (!stack.isEmpty()) {
            stack.pop();
        }
    }

    public Scene currentScene() {
        return stack.currentScene();
    }

    /**
     * @return null if no view
     */
    @Nullable public SceneState currentView(Context context) {
        SceneEntry entry = stack.peek();
        if (entry == null) {
            return null;
        }

        // The screen comes from the factory on each call, while the bundle belongs to the stack
        // entry and lasts as long as the entry does.
        ScreenDelegate screen = sceneFactory.createScene(context, entry.getPresenter());

        return new SceneState(screen, entry.getState());
    }

    public void showHomeIfEmpty(Context context, String searchQuery) {
        if (stack.isEmpty()) {
            showHome(context, searchQuery);
        }
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void showArticleDetail(Article article) {
        ArticleDetailPresenter detailPresenter = client.getPresenterFactory().createArticleDetailPresenter(article);
        pushScene(Scene.SCENE_ARTICLE_DETAIL, detailPresenter);
    }

    public void showArticleList(DisplayItem item) {
        ArticleListPresenter articleListPresenter = client.getPresenterFactory().createArticleListPresenter(item);
        pushScene(Scene.SCENE_ARTICLE_LIST, articleListPresenter);
    }

    public void showCategoryDetail(DisplayItem item) {
        CategoryDetailPresenter categoryDetailPresenter = client.getPresenterFactory().createCategoryDetailPresenter(item);
        pushScene(Scene.SCENE_CATEGORY_DETAIL, categoryDetailPresenter);
    }

    public void showHome(Context context, String searchQuery) {
        HomePresenter homePresenter = client.getPresenterFactory().createHomePresenter(context, searchQuery);
        pushScene(Scene.SCENE_HOME, homePresenter);
    }

    public void showSearch() {
        // Drops an earlier search entry, destroying its presenter, before pushing a new one, so
        // the stack holds at most one search scene.
        stack.removeScene(Scene.SCENE_SEARCH);
        pushScene(Scene.SCENE_SEARCH, client.getPresenterFactory().createSearchPresenter());
    }

    public void goBack() {
        if (!isEmpty()) {
            SceneEntry closeEntry = stack.pop();
            // The scene reported as opened is whatever is now on top, or SCENE_NONE once the stack
            // is empty. For example, with search above home, the first goBack notifies search to
            // home and the second notifies home to SCENE_NONE.
            notifyPopped(closeEntry.getScene(), stack.currentScene());
        }

        // Runs even when the stack was already empty, so goBack on an empty navigator still closes
        // the client.
        if (stack.peek() == null) {
            client.close();
        }
    }

    public boolean isAtHome() {
        // True only when the entry directly beneath the current one is home, such as an article
        // list opened from home; with a single entry it is false.
        SceneEntry entry = stack.peekPrevious();
        return entry != null && entry.getScene() == Scene.SCENE_HOME;
    }

    public static class SceneNavigatorBuilder {
        SceneStack stack;
        SceneFactory sceneFactory;
        final Set<SceneListener> listeners = new HashSet<>();
        final KnowledgeClient client;

        public SceneNavigatorBuilder(KnowledgeClient client) {
            this.client = client;
        }

        public SceneNavigator build() {
            // A missing stack or factory falls back to a new default instance, while the client
            // comes only from the builder's constructor.
            if (stack == null) {
                stack = new SceneStack();
            }

            if (sceneFactory == null) {
                sceneFactory = new SceneFactory();
            }

            return new SceneNavigator(this);
        }

        public SceneNavigatorBuilder addListener(SceneListener listener) {
            listeners.add(listener);
            return this;
        }

        public SceneNavigatorBuilder setStack(SceneStack stack) {
            this.stack = stack;
            return this;
        }

        public SceneNavigatorBuilder setSceneFactory(SceneFactory factory) {
            this.sceneFactory = factory;
            return this;
        }
    }

    public interface SceneListener {
        void onSceneExit(Scene from, Scene to);
        void onSceneEnter(Scene from, Scene to);
    }
}
