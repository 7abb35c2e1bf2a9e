/*
 * Stores a title, a URL and a notification flag for WebViewSeparateTaskActivity, and reads them
 * back through the one-Intent constructor.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.WebViewSeparateTaskActivity

/** Opens a page (e.g. the voucher page of a notification) in [WebViewSeparateTaskActivity]. */
class WebViewSeparateTaskIntent : Intent {
    constructor(context: Context, title: String, url: String?, isFromNotification: Boolean) :
        super(context, WebViewSeparateTaskActivity::class.java) {
        putExtra(KEY_TITLE, title)
        // url may be null, and the url getter then returns null.
        putExtra(KEY_URL, url)
        putExtra(KEY_FROM_NOTIFICATION, isFromNotification)
    }

    constructor(intent: Intent) : super(intent)

    /**
     * The title is written non-null here but read as nullable, because a wrapped Intent may lack
     * it.
     */
    val title: String?
        get() = getStringExtra(KEY_TITLE)

    val url: String?
        get() = getStringExtra(KEY_URL)

    /**
     * Reads false when the extra is absent.
     */
    val isFromNotification: Boolean
        get() = getBooleanExtra(KEY_FROM_NOTIFICATION, false)

    private companion object {
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        const val KEY_FROM_NOTIFICATION = "from_notification"
    }
}
