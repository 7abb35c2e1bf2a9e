/*
 * A presenter that drives a web view screen and registers itself as a lifecycle observer when it
 * is built. shouldOverrideUrl sends PDF, mailto and tel links out of the web view. loadUrl adds an
 * Authorization header for Heathrow URLs and waits for an asynchronous visitor-info callback
 * before asking the view to load. A stored error code decides whether a finished page load reports
 * network status, and onContentChecked chooses which source to load.
 */
package com.alterio.heathrow.presenter

import android.annotation.SuppressLint
import android.net.MailTo
import android.webkit.URLUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.alterio.heathrow.contract.WebViewContract
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Identity
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.HeathrowUrls
import java.util.HashMap
import java.util.Locale

class WebViewPresenter(
    private val view: WebViewContract.View,
    lifecycle: Lifecycle
) : WebViewContract.Presenter, LifecycleObserver {

    /**
     * 0 means no error; any other value makes onPageLoaded report network status.
     */
    private var errorCode = 0

    init {
        lifecycle.addObserver(this)
    }

    override fun onSeparateTask(isSeparateTask: Boolean) {
        if (isSeparateTask) {
            view.setupToolbar()
        } else {
            view.bindBackButton()
        }
    }

    override fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }

    override fun onDataReceived(data: String) {
        view.openBrowser(data)
    }

    @SuppressLint("DefaultLocale")
    override fun shouldOverrideUrl(url: String): Boolean {
        // Checks run in order: PDF, then mailto, then tel. Returning true means the view has
        // handled the link itself. For example, "Guide.PDF" lowercases to "guide.pdf" and so opens
        // externally.
        if (url.lowercase(Locale.ROOT).endsWith(".pdf")) {
            view.openExternal(url)
            return true
        }
        if (MailTo.isMailTo(url)) {
            view.openMailTo(url)
            return true
        }
        return if (url.lowercase(Locale.ROOT).startsWith("tel:")) {
            view.openExternalLink(url)
            true
        } else {
            false
        }
    }

    override fun loadUrl(url: String) {
        // Headers stay null for non-Heathrow URLs, so no authorization is sent to other hosts.
        val headers = if (HeathrowUrls.isHeathrowUrl(url)) {
            HashMap<String, String>().also {
                it["Authorization"] = AuthUtils.getAuthorizationHeader()
            }
        } else null

        Identity.appendVisitorInfoForURL(url, object : AdobeCallbackWithError<String> {
            override fun call(urlWithVisitorInfo: String) {
                val newUrl = "$urlWithVisitorInfo&app=heathrow"
                view.loadUrlWithHeaders(newUrl, headers)
            }

            // On failure the original URL loads without visitor info or the app parameter, but
            // with the same headers.
            override fun fail(error: AdobeError?) {
                view.loadUrlWithHeaders(url, headers)
            }
        })
    }

    override fun onPageLoaded(hasNetwork: Boolean) {
        if (errorCode != 0) {
            view.onNetworkStatusChanged(hasNetwork)
        }
        view.hideLoading()
    }

    override fun onContentChecked(hasNetwork: Boolean, hasContent: Boolean, embedFile: String?, url: String) {
        // Priority order: existing content first, then the embedded file only when offline, then a
        // valid URL loaded from cache; if none of these match, nothing is loaded.
        when {
            hasContent -> view.loadContent()
            !hasNetwork && embedFile != null -> view.loadEmbedFile(embedFile)
            URLUtil.isValidUrl(url) -> view.loadUrlWithCache(url)
        }
    }

    override fun setupView() {
        // Loading shows before the web view is set up, and hideLoading runs later in onPageLoaded.
        view.showLoading()
        view.setupWebView()
        view.clearHistory()
    }
}
