/*
 * Defines string keys for knowledge UI events in three groups: data payload keys, user-action keys
 * and response keys. Each value is the shared prefix followed by text identical to the field's own
 * name, and since field names are unique, no two keys share a value. Every constant is a
 * compile-time constant expression, so the Java compiler inlines the string into code that reads
 * it, and a changed value only takes effect there after that code is recompiled.
 */
package com.salesforce.android.knowledge.ui;

/**
 * This class contains the string constants for all supported USER, RESPONSE and DATA keys.
 * Every key starts with the common "KNOWLEDGE_UI_" prefix.
 *
 * USER : Represents a user action
 * RESPONSE : Represents a resulting action in response to a user action
 * DATA : Represents a data payload which accompanies an action or response
 */
public class KnowledgeUiKeys {

    // Prefix for each key
    private static final String PREFIX = "KNOWLEDGE_UI_";

    // Data keys

    public static final String DATA_COMMUNITY_URL = PREFIX + "DATA_COMMUNITY_URL";

    public static final String DATA_CATEGORY_GROUP_NAME = PREFIX + "DATA_CATEGORY_GROUP_NAME";

    public static final String DATA_ROOT_CATEGORY_NAME = PREFIX + "DATA_ROOT_CATEGORY_NAME";

    public static final String DATA_IS_CORE_CLIENT_PROVIDED = PREFIX + "DATA_IS_CORE_CLIENT_PROVIDED";

    public static final String DATA_IS_IMAGE_PROVIDER_PRESENT = PREFIX + "DATA_IS_IMAGE_PROVIDER_PRESENT";

    public static final String DATA_CATEGORY_NAME = PREFIX + "DATA_CATEGORY_NAME";

    public static final String DATA_CATEGORY_LABEL = PREFIX + "DATA_CATEGORY_LABEL";

    /**
     * Traced through the concatenation, the value is KNOWLEDGE_UI_DATA_ARTICLE_ID; every other key
     * follows the same pattern.
     */
    public static final String DATA_ARTICLE_ID = PREFIX + "DATA_ARTICLE_ID";

    public static final String DATA_ARTICLE_TITLE = PREFIX + "DATA_ARTICLE_TITLE";

    public static final String DATA_SEARCH_TERM = PREFIX + "DATA_SEARCH_TERM";

    public static final String DATA_KNOWLEDGE_FROM_SCENE = PREFIX + "DATA_KNOWLEDGE_FROM_SCENE";

    public static final String DATA_KNOWLEDGE_TO_SCENE = PREFIX + "DATA_KNOWLEDGE_TO_SCENE";

    // User Action keys

    public static final String USER_INITIALIZE_CLIENT = PREFIX + "USER_INITIALIZE_CLIENT";

    /**
     * Resolves to KNOWLEDGE_UI_USER_LAUNCH; the USER_ segment after the prefix keeps user-action
     * keys apart from the DATA_ and RESPONSE_ groups, which share the same prefix.
     */
    public static final String USER_LAUNCH = PREFIX + "USER_LAUNCH";

    public static final String USER_CLOSE = PREFIX + "USER_CLOSE";

    public static final String USER_NAVIGATE_BACK = PREFIX + "USER_NAVIGATE_BACK";

    public static final String USER_MINIMIZE = PREFIX + "USER_MINIMIZE";

    public static final String USER_MAXIMIZE = PREFIX + "USER_MAXIMIZE";

    public static final String USER_MOVE_THUMBNAIL = PREFIX + "USER_MOVE_THUMBNAIL";

    public static final String USER_SELECT_CATEGORY_HEADER = PREFIX + "USER_SELECT_CATEGORY_HEADER";

    public static final String USER_SELECT_CATEGORY_DETAIL = PREFIX + "USER_SELECT_CATEGORY_DETAIL";

    public static final String USER_SELECT_ARTICLE_LIST = PREFIX + "USER_SELECT_ARTICLE_LIST";

    public static final String USER_SHOW_MORE_ARTICLES = PREFIX + "USER_SHOW_MORE_ARTICLES";

    public static final String USER_SELECT_ARTICLE_DETAILS = PREFIX + "USER_SELECT_ARTICLE_DETAILS";

    public static final String USER_SELECT_SEARCH_VIEW = PREFIX + "USER_SELECT_SEARCH_VIEW";

    public static final String USER_INPUT_SEARCH_TERM = PREFIX + "USER_INPUT_SEARCH_TERM";

    public static final String USER_CLEAR_SEARCH_TERM = PREFIX + "USER_CLEAR_SEARCH_TERM";

    // Response keys

    public static final String RESPONSE_INITIALIZED_CLIENT = PREFIX + "RESPONSE_INITIALIZED_CLIENT";

    /**
     * Resolves to KNOWLEDGE_UI_RESPONSE_LAUNCHED, which differs from USER_LAUNCH in both its group
     * segment and its wording, so the two never compare equal.
     */
    public static final String RESPONSE_LAUNCHED = PREFIX + "RESPONSE_LAUNCHED";

    public static final String RESPONSE_CLOSED = PREFIX + "RESPONSE_CLOSED";

    public static final String RESPONSE_MINIMIZED = PREFIX + "RESPONSE_MINIMIZED";

    public static final String RESPONSE_MAXIMIZED = PREFIX + "RESPONSE_MAXIMIZED";

    public static final String RESPONSE_EXPANDED_CATEGORY_HEADER = PREFIX + "RESPONSE_EXPANDED_CATEGORY_HEADER";

    public static final String RESPONSE_COLLAPSED_CATEGORY_HEADER = PREFIX + "RESPONSE_COLLAPSED_CATEGORY_HEADER";

    public static final String RESPONSE_LOADED_SUPPORT_HOME_VIEW = PREFIX + "RESPONSE_LOADED_SUPPORT_HOME_VIEW";

    public static final String RESPONSE_LOADED_CATEGORY_DETAIL_VIEW = PREFIX + "RESPONSE_LOADED_CATEGORY_DETAIL_VIEW";

    public static final String RESPONSE_LOADED_ARTICLE_LIST_VIEW = PREFIX + "RESPONSE_LOADED_ARTICLE_LIST_VIEW";

    public static final String RESPONSE_LOADED_MORE_ARTICLES = PREFIX + "RESPONSE_LOADED_MORE_ARTICLES";

    /**
     * Although the literal sits on a second line, the concatenation is still one constant
     * expression and gives KNOWLEDGE_UI_RESPONSE_LOADED_ARTICLE_DETAIL_VIEW, like the other keys.
     */
    public static final String RESPONSE_LOADED_ARTICLE_DETAIL_VIEW = PREFIX +
            "RESPONSE_LOADED_ARTICLE_DETAIL_VIEW";

    public static final String RESPONSE_LOADED_SEARCH_VIEW = PREFIX + "RESPONSE_LOADED_SEARCH_VIEW";

    /**
     * Changing any suffix changes the key's value, so code that compares against a key must use
     * the constant instead of a typed-out string to stay in step.
     */
    public static final String RESPONSE_LOADED_SEARCH_RESULT = PREFIX + "RESPONSE_LOADED_SEARCH_RESULT";
}
