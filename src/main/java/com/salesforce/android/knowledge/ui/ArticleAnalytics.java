/*
 * Records the knowledge screens' events as single debug log lines. Every public method passes an
 * event name and its values to one private formatter. Nothing is sent anywhere else, and the class
 * has no instances and no state beyond its logger.
 */
package com.salesforce.android.knowledge.ui;

import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

/**
 * The knowledge screens' analytics events; written to the log.
 */
public final class ArticleAnalytics {
    private static final ServiceLogger LOG = ServiceLogging.getLogger(ArticleAnalytics.class);

    private ArticleAnalytics() {
    }

    /**
     * Joins the event name and each value with single spaces, and a null value prints as null. For
     * example, trackArticleOpened("a1", "Reset") logs "articleOpened a1 Reset". Values are not
     * quoted, so a title with spaces cannot always be split back out of the line.
     */
    private static void track(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        LOG.debug(line.toString());
    }

    public static void trackOpen(String communityId, String communityUrl, String communityName,
                                 boolean hasCore, boolean hasStyle) {
        // The two boolean flags print as true or false after the community values.
        track("knowledgeOpen", communityId, communityUrl, communityName, hasCore, hasStyle);
    }

    public static void trackLoaded() {
        track("knowledgeLoaded");
    }

    public static void trackSceneChange(Scene from, Scene to) {
        track("sceneChange", from, to);
    }

    public static void trackScreenView() {
        track("screenView");
    }

    public static void trackSearchScreenShown() {
        track("searchShown");
    }

    public static void trackSearch(CharSequence query) {
        track("search", query);
    }

    public static void trackResults() {
        track("searchResults");
    }

    public static void trackEmptySearch() {
        track("emptySearch");
    }

    public static void trackArticleOpened(String articleId, String title) {
        track("articleOpened", articleId, title);
    }

    public static void trackArticleMinimized(String articleId, String title) {
        track("articleMinimized", articleId, title);
    }

    public static void trackArticleMaximized(String articleId, String title) {
        track("articleMaximized", articleId, title);
    }

    public static void trackKnowledgeMinimized() {
        track("knowledgeMinimized");
    }

    public static void trackKnowledgeMaximized() {
        track("knowledgeMaximized");
    }

    public static void trackMinimizedInteraction() {
        track("minimizedInteraction");
    }

    /**
     * The log-prefixed methods use the same format as the track ones; the prefix changes nothing
     * in the output.
     */
    public static void logListViewed(String label, String name) {
        track("listViewed", label, name);
    }

    public static void logFirstPageLoaded(String label, String name) {
        track("firstPageLoaded", label, name);
    }

    public static void logNextPageLoaded(String label, String name) {
        track("nextPageLoaded", label, name);
    }

    public static void logLoadMore(String label, String name) {
        track("loadMore", label, name);
    }
}
