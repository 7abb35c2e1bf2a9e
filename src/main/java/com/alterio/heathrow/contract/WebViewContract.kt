/*
 * Pairs two interfaces. Every View method is a command with no return value. The Presenter methods
 * take events and data in, and shouldOverrideUrl is the only one that hands a result back.
 */
package com.alterio.heathrow.contract

/**
 * The in-app browser: the fragment is the View, [com.alterio.heathrow.presenter.WebViewPresenter]
 * the Presenter.
 */
interface WebViewContract {
    interface View {
        fun setupToolbar()
        fun bindBackButton()
        fun setupWebView()
        fun loadContent()
        fun loadUrlWithHeaders(url: String, header: Map<String, String>?)
        fun onNetworkStatusChanged(hasNetwork: Boolean)
        fun openMailTo(url: String)
        fun openBrowser(data: String)
        fun loadEmbedFile(embedFile: String)
        fun trackScreen()
        fun loadUrlWithCache(url: String)
        fun hideLoading()
        fun openExternal(url: String)
        fun openExternalLink(url: String)
        fun showLoading()
        fun resetTimer()
        fun clearHistory()
    }

    interface Presenter {
        fun setupView()
        fun onSeparateTask(isSeparateTask: Boolean)
        fun setErrorCode(errorCode: Int)
        fun onDataReceived(data: String)
        fun shouldOverrideUrl(url: String): Boolean
        fun loadUrl(url: String)
        fun onPageLoaded(hasNetwork: Boolean)
        /**
         * The presenter receives whether the network and the content are present, plus a nullable
         * embedded file name and the URL, and has to choose from these what the view loads.
         */
        fun onContentChecked(hasNetwork: Boolean, hasContent: Boolean, embedFile: String?, url: String)
    }
}
