/*
 * Builds intents for opening CMS pages and plain URLs. createIntent looks up an entry by index
 * through CmsHelper and, when the entry's webview flag is set, wraps its title and URL in an
 * in-app WebViewIntent; otherwise it returns an ACTION_VIEW intent for a browser. Browser intents
 * for URLs that HeathrowUrls accepts carry an Authorization header from AuthUtils inside
 * Browser.EXTRA_HEADERS.
 */
package com.alterio.heathrow.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.CmsHelper

class CmsWebIntentHelper(context: Context?) {
    private val cmsHelper: CmsHelper
    private val currentContext: Context?

    init {
        currentContext = context
        // The context must be non-null: a null context makes this !! throw, so construction fails.
        cmsHelper = context?.let { CmsHelper.newInstance(it) }!!
    }

    fun createIntent(index: Int): Intent {
        val cms = cmsHelper.getCmsByIndexId(index)
        val url = cmsHelper.getCmsUrl(index)
        return if (cms!!.webview) {
            currentContext?.let { WebViewIntent(it, cms.title, url!!, true) }!!
        } else {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (url != null) {
                if (HeathrowUrls.isHeathrowUrl(url)) {
                    val bundle = Bundle()
                    bundle.putString(
                        AUTHORIZATION_KEY, AuthUtils.getAuthorizationHeader()
                    )
                    intent.putExtra(Browser.EXTRA_HEADERS, bundle)
                }
            }
            intent
        }
    }

    /**
     * Applies the same header rule as the browser branch of createIntent, but to a URL given
     * directly rather than one looked up by index.
     */
    fun createUrlIntent(url: String?): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // general url page
        if (url != null && HeathrowUrls.isHeathrowUrl(url)) {
            val bundle = Bundle()
            bundle.putString(
                AUTHORIZATION_KEY, AuthUtils.getAuthorizationHeader()
            )
            intent.putExtra(Browser.EXTRA_HEADERS, bundle)
        }
        return intent
    }

    fun currentContext(): Context? {
        return currentContext
    }

    companion object {
        const val AUTHORIZATION_KEY = "Authorization"
    }
}
