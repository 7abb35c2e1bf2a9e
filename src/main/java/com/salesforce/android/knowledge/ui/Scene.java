package com.salesforce.android.knowledge.ui;

/**
 * The scenes of the knowledge UI.
 */
public enum Scene {

    /**
     * Nothing has been set.
     */
    SCENE_NONE,

    /**
     * Landing page.
     */
    SCENE_HOME,

    /**
     * A list of articles.
     */
    SCENE_ARTICLE_LIST,

    /**
     * Details pertaining to a chosen category.
     */
    SCENE_CATEGORY_DETAIL,

    /**
     * A specific article.
     */
    SCENE_ARTICLE_DETAIL,

    /**
     * Query results.
     */
    SCENE_SEARCH,
}
