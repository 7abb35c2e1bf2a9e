/*
 * Gathers the library's Android resource ids into nested groups of int constants, so code can
 * reach colors, drawables, view ids, layouts and menus through one class. Each constant copies one
 * id from the generated R class. No resource is loaded here; callers still pass these ids to the
 * usual Android resource APIs.
 */
package com.salesforce.android.knowledge.ui;

/**
 * The knowledge screens' resources, by the names their code uses.
 */
public final class ArticleResources {
    private ArticleResources() {
    }

    /**
     * Color ids. The scrim tints come as a hidden and a shown variant, and the click flash has its
     * own overlay color.
     */
    public static final class Colors {
        public static final int CLICK_FLASH_OVERLAY = R.color.knowledge_click_flash_overlay;
        public static final int TINT_SCRIMS_HIDDEN = R.color.knowledge_tint_scrims_hidden;
        public static final int TINT_SCRIMS_SHOWN = R.color.knowledge_tint_scrims_shown;
        public static final int articleBackground = R.color.articleBackground;
    }

    /**
     * Drawable ids, including off and on variants of the navigation icon.
     */
    public static final class Drawables {
        public static final int NAVIGATION_ICON_OFF = R.drawable.knowledge_navigation_icon_off;
        public static final int NAVIGATION_ICON_ON = R.drawable.knowledge_navigation_icon_on;
        public static final int divider_thin_line = R.drawable.divider_thin_line;
        public static final int header_image_background = R.drawable.header_image_background;
    }

    /**
     * View ids found inside the knowledge layouts. The upper-case names map to ids prefixed with
     * knowledge_, and the lower-case names map to ids of the same name.
     */
    public static final class Ids {
        public static final int ACTION = R.id.knowledge_action;
        public static final int EXCERPT = R.id.knowledge_excerpt;
        public static final int IMAGE = R.id.knowledge_image;
        public static final int TITLE = R.id.knowledge_title;
        public static final int action_item = R.id.action_item;
        public static final int app_bar = R.id.app_bar;
        public static final int article_web_view = R.id.article_web_view;
        public static final int collapsing_toolbar = R.id.collapsing_toolbar;
        public static final int empty_view = R.id.empty_view;
        public static final int error_view = R.id.error_view;
        public static final int header_background = R.id.header_background;
        public static final int header_image = R.id.header_image;
        public static final int knowledge_minimized_icon = R.id.knowledge_minimized_icon;
        public static final int knowledge_minimized_title = R.id.knowledge_minimized_title;
        public static final int offline_view = R.id.offline_view;
        public static final int progress_view = R.id.progress_view;
        public static final int search_empty_view = R.id.search_empty_view;
        public static final int search_hint_view = R.id.search_hint_view;
        public static final int search_no_matches_view = R.id.search_no_matches_view;
        public static final int search_progress_view = R.id.search_progress_view;
        public static final int search_query_input = R.id.search_query_input;
        public static final int search_results_view = R.id.search_results_view;
        public static final int toolbar = R.id.toolbar;
    }

    /**
     * Layout ids for the article detail, article row, minimized bar and list footer.
     */
    public static final class Layout {
        public static final int article_detail_fragment = R.layout.article_detail_fragment;
        public static final int article_item = R.layout.article_item;
        public static final int knowledge_minimized = R.layout.knowledge_minimized;
        public static final int loading_footer = R.layout.loading_footer;
    }

    public static final class Layouts {
        /**
         * This entry comes from R.menu, not R.layout, even though its group holds layouts; check
         * the R prefix before inflating it.
         */
        public static final int article_detail_menu = R.menu.article_detail_menu;
        public static final int search_fragment = R.layout.search_fragment;
    }

    /**
     * The id of the knowledge menu resource.
     */
    public static final class Menus {
        public static final int MENU = R.menu.knowledge_menu;
    }
}
