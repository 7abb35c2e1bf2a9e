package com.salesforce.android.knowledge.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.salesforce.android.knowledge.core.KnowledgeClient;

import com.salesforce.android.knowledge.core.model.Article;

/**
 * Implementations must return non-null from getTheme, getStyle and getCallbacks, even though the
 * matching KnowledgeUiBuilder getters return null when no setter was called. A default has to be
 * supplied in that case.
 */
public interface KnowledgeUi {
    // Class that stores the configuration of this API
    KnowledgeUiBuilder getBuilder();

    /**
     * Initializes the knowledge resources.
     *
     * @param activity The {@link Activity} used for initialization.
     */
    void initialize(Activity activity);

    /**
     * Launches Knowledge ui
     *
     * @param activity This {@link Activity} is the root of the Knowledge ui view hierarchy
     * @param article The content to launch with.
     */
    void launch(Activity activity, Article article);

    /**
     * Close Knowledge ui
     */
    void close();

    /**
     * Get current Knowledge ui theme
     * @return ArticleTitleProvider {@link ArticleTitleProvider}
     */
    @NonNull
    ArticleTitleProvider getTheme();

    /**
     * Get current Knowledge ui style
     * @return ArticleIconProvider {@link ArticleIconProvider}
     */
    @NonNull
    ArticleIconProvider getStyle();

    /**
     * Get current Knowledge ui callbacks
     * @return ArticleSummaryProvider {@link ArticleSummaryProvider}
     */
    @NonNull
    ArticleSummaryProvider getCallbacks();

    /**
     * Adds a listener to respond when the Knowledge ui close action is performed by the user.
     * @param listener The {@link OnCloseListener} that will be triggered during the callback.
     */
    void addOnCloseListener(@NonNull OnCloseListener listener);

    /**
     * Removes a listener from listening to the Knowledge ui close action being performed by the user
     * @param listener The {@link OnCloseListener} that will be removed.
     */
    void removeOnCloseListener(@NonNull OnCloseListener listener);

    /**
     * Get the Knowledge core client
     * @return the {@link KnowledgeClient} associated with the current Knowledge ui
     */
    KnowledgeClient getClient();

    //=====================================================================================
    // Nested Types
    //=====================================================================================

    /**
     * Interface for receiving a notification when the Knowledge ui
     * close action is performed by the user.
     */
    interface OnCloseListener {
        /**
         * Takes no arguments, so a listener added to more than one KnowledgeUi cannot tell which
         * one was closed.
         */
        void onClose();
    }
}
