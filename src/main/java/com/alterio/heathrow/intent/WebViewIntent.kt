/*
 * Builds explicit intents that open the web view activity, named by a class-name string, and reads
 * their extras back through typed getters. Each constructor targets that activity but stores a
 * different set of extras under the private keys. The getters read those same keys and return null
 * or false for any extra the chosen constructor did not set. The Intent-taking constructor wraps
 * an existing intent so its extras can be read through these getters.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle

open class WebViewIntent : Intent {

    /**
     * Fullest form: it also records whether to hide the header and footer and whether the page is
     * for account deletion, which is stored as false when left out.
     */
    constructor(
        context: Context,
        title: String,
        url: String?,
        cacheSupport: Boolean,
        shouldHideHeaderFooter: Boolean,
        isDeleteAccount: Boolean = false
    ) : super(Intent().setClassName(context, WEB_VIEW_ACTIVITY)) {
        putExtra(KEY_TITLE, title)
        putExtra(KEY_URL, url)
        putExtra(KEY_CACHE_SUPPORT, cacheSupport)
        putExtra(KEY_HIDE_HEADER_FOOTER, shouldHideHeaderFooter)
        putExtra(KEY_DELETE_ACCOUNT, isDeleteAccount)
    }

    /**
     * Resolves to the four-argument constructor below, so cache support is stored as false, while
     * the hide-header and delete-account extras stay unset and read as false.
     */
    constructor(
        context: Context,
        title: String,
        url: String
    ) : this(context, title, url, false)

    constructor(
        context: Context,
        title: String,
        url: String,
        cacheSupport: Boolean
    ) : super(Intent().setClassName(context, WEB_VIEW_ACTIVITY)) {
        putExtra(KEY_TITLE, title)
        putExtra(KEY_URL, url)
        putExtra(KEY_CACHE_SUPPORT, cacheSupport)
    }

    /**
     * Same extras as the four-argument form plus a screen name; hide-header and delete-account are
     * left unset.
     */
    constructor(
        context: Context,
        title: String,
        url: String,
        cacheSupport: Boolean,
        firebaseScreenName: String
    ) : super(Intent().setClassName(context, WEB_VIEW_ACTIVITY)) {
        putExtra(KEY_TITLE, title)
        putExtra(KEY_URL, url)
        putExtra(KEY_CACHE_SUPPORT, cacheSupport)
        putExtra(KEY_FIREBASE_SCREEN_NAME, firebaseScreenName)
    }

    /**
     * Stores only the bundle, so title, url and content all read as null here.
     */
    constructor(context: Context, arguments: Bundle) : super(Intent().setClassName(context, WEB_VIEW_ACTIVITY)) {
        putExtra(KEY_ARGUMENTS, arguments)
    }

    /**
     * Carries inline content instead of a URL: hasContent then reads true, url reads null, and
     * origin may itself be null.
     */
    constructor(context: Context, title: String, content: String, origin: String?) : super(Intent().setClassName(context, WEB_VIEW_ACTIVITY)) {
        putExtra(KEY_ORIGIN, origin)
        putExtra(KEY_TITLE, title)
        putExtra(KEY_HAS_CONTENT, true)
        putExtra(KEY_CONTENT, content)
    }

    /**
     * Adds no extras; all getters read whatever the passed intent already holds.
     */
    constructor(intent: Intent) : super(intent)

    val arguments: Bundle?
        get() = getBundleExtra(KEY_ARGUMENTS)

    val content: String?
        get() = getStringExtra(KEY_CONTENT)

    val firebaseScreenName: String?
        get() = getStringExtra(KEY_FIREBASE_SCREEN_NAME)


    val origin: String?
        get() = getStringExtra(KEY_ORIGIN)

    val title: String?
        get() = getStringExtra(KEY_TITLE)

    val url: String?
        get() = getStringExtra(KEY_URL)

    /**
     * Every boolean getter defaults to false, so a missing extra and an explicit false read the
     * same.
     */
    val hasContent: Boolean
        get() = getBooleanExtra(KEY_HAS_CONTENT, false)

    val shouldHideHeaderFooter: Boolean
        get() = getBooleanExtra(KEY_HIDE_HEADER_FOOTER, false)

    val isCacheSupport: Boolean
        get() = getBooleanExtra(KEY_CACHE_SUPPORT, false)

    val isDeleteAccount: Boolean
        get() = getBooleanExtra(KEY_DELETE_ACCOUNT, false)

    companion object {
        /** The web view screen (named, as it joins the build with HeathrowFragmentActivity). */
        private const val WEB_VIEW_ACTIVITY = "com.alterio.heathrow.WebViewActivity"
        // The putExtra calls and the getters share these keys, so changing a value stops the
        // getters from finding extras stored under the old one.
        private const val KEY_TITLE = "title"
        private const val KEY_HAS_CONTENT = "has_content"
        private const val KEY_URL = "url"
        private const val KEY_CONTENT = "content"
        private const val KEY_ORIGIN = "origin"
        private const val KEY_CACHE_SUPPORT = "cache_support"
        private const val KEY_ARGUMENTS = "arguments"
        private const val KEY_FIREBASE_SCREEN_NAME = "firebase_screen_name"
        private const val KEY_HIDE_HEADER_FOOTER = "hide_header_footer"
        private const val KEY_DELETE_ACCOUNT = "delete_account"
    }
}
