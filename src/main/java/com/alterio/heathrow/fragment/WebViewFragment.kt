/*
 * Shows one web page inside the app, loaded as a remote URL, as inline HTML from the arguments, or
 * as an embedded file, with the presenter choosing which through onContentChecked. The factories
 * put keys into a Bundle. setup reads them and builds the presenter, and setupWebView installs the
 * clients before asking for the first load. The presenter then calls back into showLoading,
 * loadUrlWithCache, loadUrlWithHeaders and hideLoading. In delete-account mode, page events fill
 * in the stored login, move on to the close-account page, and clear all web data when the user
 * leaves or the screen stops.
 */
package com.alterio.heathrow.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.EncryptedSharedPreference
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.databinding.FragmentWebviewBinding
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.presenter.WebViewPresenter
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.HeathrowUrls
import com.alterio.heathrow.util.LifeCycleAwareTimer
import com.alterio.heathrow.util.StringNormalizer
import com.alterio.heathrow.contract.WebViewContract
import com.alterio.heathrow.util.extensions.ScreenTracker
import com.alterio.heathrow.util.extensions.UrlHelper
import com.alterio.heathrow.util.extensions.ViewUtils
import com.alterio.heathrow.util.extensions.TAG
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import timber.log.Timber

class WebViewFragment : BaseBindingFragment<FragmentWebviewBinding>(), WebViewContract.View, InlineErrorDialog.DialogListener {

  /**
   * The public keys let callers build their own Bundle for fromArguments. CACHE and
   * EMBED_FILE_REQUIRE are set by neither factory here, so they can only arrive that way.
   */
  companion object {
    const val TITLE = "title"
    const val URL = "url"
    const val CACHE = "cache"
    private const val ORIGIN = "origin"
    private const val HAS_CONTENT = "has_content"
    private const val CONTENT = "content"
    private const val OFFLINE_SUPPORT = "offline_support"
    const val HIDE_HEADER_FOOTER = "hide_header_footer"
    private const val SEPARATE_TASK = "separate_task"
    const val EMBED_FILE_REQUIRE = "embed_file_require"
    private const val ABOUT_BLANK = "about:blank"
    const val DELETE_ACCOUNT = "delete_account"

    fun fromArguments(args: Bundle): WebViewFragment = WebViewFragment().apply { arguments = args }

    /**
     * Only this factory sets SEPARATE_TASK, so a fragment from withContent reads it as false.
     */
    fun withTitle(title: String, url: String?): WebViewFragment = WebViewFragment().apply {
      arguments = Bundle().apply {
        putString(TITLE, title)
        putString(URL, url)
        putBoolean(SEPARATE_TASK, true)
      }
    }

    /**
     * intentUri and title may be null here; setup passes the URL through UrlHelper.normalize but
     * requires a non-null title.
     */
    fun withContent(
      title: String?,
      intentUri: String?,
      origin: String?,
      content: String?,
      hasContent: Boolean,
      offlineSupport: Boolean,
      hideHeaderFooter: Boolean,
      isDeleteAccount: Boolean
    ): WebViewFragment = WebViewFragment().apply {
      arguments = Bundle().apply {
        putString(TITLE, title)
        putString(ORIGIN, origin)
        putString(URL, intentUri)
        putBoolean(HAS_CONTENT, hasContent)
        putString(CONTENT, content)
        putBoolean(OFFLINE_SUPPORT, offlineSupport)
        putBoolean(HIDE_HEADER_FOOTER, hideHeaderFooter)
        putBoolean(DELETE_ACCOUNT, isDeleteAccount)
      }
    }
  }

  private lateinit var presenter: WebViewContract.Presenter
  private lateinit var argument: Bundle
  private var hasContent: Boolean = false
  private var embedFile: String? = null
  private lateinit var mTitle: String
  private lateinit var url: String
  private var shouldHideHeaderFooter = false
  private lateinit var noInternetDialog: InlineErrorDialog
  private var isDeleteAccount = false
  /**
   * Nulled in onDestroy, after which trackCloseEvent and resetTimer do nothing.
   */
  private var mTimerTask: LifeCycleAwareTimer? = null
  /**
   * Set while the no-internet dialog is up so that hideLoading keeps the WebView hidden;
   * onClickRetry clears it.
   */
  private var isFromNoInternet = false

  override val bindingInflater: (
    LayoutInflater,
    ViewGroup?,
    Boolean
  ) -> FragmentWebviewBinding
    get() = FragmentWebviewBinding::inflate

  /**
   * requireContext throws once the fragment is detached, so page callbacks check context before
   * calling this.
   */
  private fun hasNetwork(): Boolean {
    return AuthUtils.isNetworkConnected(requireContext())
  }

  /**
   * The script runs in the page; if either element is absent, the first null lookup stops the rest
   * of the script.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun injectHideScript(view: WebView) {
    view.settings.javaScriptEnabled = true
    view.loadUrl("javascript:(function() { document.getElementById('site-header').style.display='none';document.querySelector('.footer-wrapper').style.display='none';})()")
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal
  private fun escapeForJs(value: String?): String? =
    value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")

  // Checks that a page is served from the same scheme and host as the account pages
  private fun isAccountSiteUrl(pageUrl: String): Boolean {
    // Only scheme and host are compared, case-insensitively; path and port are ignored, and a URL
    // with no host, such as about:blank, gives false.
    val page = Uri.parse(pageUrl)
    val site = Uri.parse(HeathrowUrls.getCloseAccountUrl(true))
    return !page.host.isNullOrEmpty() &&
      page.host.equals(site.host, ignoreCase = true) &&
      page.scheme.equals(site.scheme, ignoreCase = true)
  }

  private fun setTitle(title: String?) {
    binding.toolbar.title.text = title
    // The default title is treated as a placeholder: the toolbar shows it until the background
    // fetch replaces it.
    if (title == resources.getString(AppResources.StringRes.DEFAULT_TITLE)) {
      fetchTitleFromUrl(url)
    }
  }

  private fun fetchTitleFromUrl(url: String) {
    // Any network or parse failure from Jsoup ends up here and is only logged, so the toolbar
    // keeps whatever it shows.
    val handler = CoroutineExceptionHandler { _, exception ->
      Timber.d("--- Exception thrown in one of the children: $exception")
    }
    CoroutineScope(Dispatchers.IO).launch(handler) {
      // This downloads the page a second time, separately from the WebView, and without its
      // cookies or headers.
      val result = Jsoup.connect(url).get().title()
      withContext(Dispatchers.Main) {
        binding.toolbar.title.text = result ?: resources.getString(AppResources.StringRes.DEFAULT_TITLE)
      }
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun configureWebSettings() {
    binding.viewWebview.settings.apply {
      defaultTextEncodingName = "utf-8"
      javaScriptEnabled = true
      // With multiple windows on, links that open a new window reach onCreateWindow below instead
      // of replacing this page.
      setSupportMultipleWindows(true)
      domStorageEnabled = true
      mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
      setGeolocationEnabled(true)
      setRenderPriority(WebSettings.RenderPriority.HIGH)
      loadsImagesAutomatically = true
    }
    // This setting is static, so it applies to every WebView in the process, not just this one.
    WebView.setWebContentsDebuggingEnabled(false)
  }

  /**
   * Nothing is tracked when the timer has been cleared or when no firebaseTracker exists.
   */
  private fun trackCloseEvent() {
    mTimerTask?.let {
      val duration = it.elapsedSeconds()
      firebaseTracker?.let { tracker ->
        ScreenTracker.trackClose(tracker, mTitle, duration, url)
      }
    }
  }

  override fun loadContent() {
    argument.getString(CONTENT)?.let {
      // A null base URL means relative links in the HTML have no real page to resolve against.
      // Nothing loads when CONTENT is absent.
      binding.viewWebview.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
    }
  }

  override fun setup() {
    argument = requireArguments()
    // url must be assigned before setTitle, because a default title makes setTitle fetch from url.
    url = UrlHelper.normalize(argument.getString(URL))
    // A missing TITLE throws here.
    mTitle = argument.getString(TITLE)!!
    setTitle(mTitle)
    val isSeparateTask = argument.getBoolean(SEPARATE_TASK)
    hasContent = argument.getBoolean(HAS_CONTENT, false)
    embedFile = argument.getString(EMBED_FILE_REQUIRE)
    isDeleteAccount = argument.getBoolean(DELETE_ACCOUNT, false)
    // presenter, url and hasContent are lateinit or set here, so setupWebView, which uses them,
    // must run after setup.
    presenter = WebViewPresenter(this, lifecycle)
    presenter.setupView()
    presenter.onSeparateTask(isSeparateTask)
    mTimerTask = LifeCycleAwareTimer(lifecycle)
    // Retry runs the same content check that setupWebView makes for the first load.
    binding.buttonRetry.setOnClickListener {
      presenter.onContentChecked(hasNetwork(), hasContent, embedFile, url)
    }
    shouldHideHeaderFooter = argument.getBoolean(HIDE_HEADER_FOOTER)
    // Throws if the fragment has no context at this point.
    noInternetDialog = context?.let {
      InlineErrorDialog(binding.errorText, binding.viewError, it, this)
    }!!
  }

  override fun setupToolbar() {
    ViewUtils.hide(binding.toolbar.btnBack)
    ViewUtils.show(binding.toolbar.viewClose)
    binding.toolbar.viewClose.setOnClickListener {
      requireActivity().finish()
      trackCloseEvent()
    }
  }

  /**
   * When this activity is the task's only one, HomeActivity is started first so that leaving does
   * not exit the app. Otherwise the activity finishes only if handleBackPress returns true.
   */
  override fun bindBackButton() {
    binding.toolbar.btnBack.setOnClickListener {
      if (requireActivity().isTaskRoot) {
        requireActivity().startActivity(
          Intent(
            requireActivity(),
            HomeActivity::class.java
          )
        )
        requireActivity().finish()
      } else if (handleBackPress()) {
        requireActivity().finish()
        trackCloseEvent()
      }
    }
  }

  override fun setupWebView() {
    configureWebSettings()
    binding.viewWebview.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        // Reaching the confirmation page ends the flow: the session is wiped and the caller
        // receives RESULT_OK.
        if (isDeleteAccount && url.contains("heathrow-rewards/confirmation/close-account")) {
          clearWebData()
          requireActivity().setResult(Activity.RESULT_OK)
          requireActivity().finish()
        }
        // The host check keeps the stored credentials from being typed into a page on another host
        // whose URL merely contains this path.
        if (isDeleteAccount && url.contains("heathrow-rewards/login") && isAccountSiteUrl(url)) {
          val customer = EncryptedSharedPreference.loadCustomer()
          val username = customer.username
          val password = customer.password
          val cardNo: String? = customer.account?.cardNo
          // Each value is escaped so that a quote or newline in it cannot end the JavaScript
          // string literal early.
          val js =
            "javascript: {document.getElementById('username').value = '" +
              escapeForJs(username) +
              "';document.getElementById('usercardnumber').value = '" +
              escapeForJs(cardNo) +
              "';document.getElementById('userpassword').value = '" +
              escapeForJs(password) +
              "';document.getElementsByClassName('login-button')[0].click();};"
          binding.viewWebview.loadUrl(js)
        }
        // A page can finish loading after the fragment is detached; the check keeps hasNetwork and
        // the script injection from running then.
        if (context != null) {
          presenter.onPageLoaded(hasNetwork())
          if (shouldHideHeaderFooter) {
            injectHideScript(view)
          }
        }
      }

      override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        presenter.setErrorCode(errorCode)
      }

      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A URL carrying this login-success marker sends the WebView to the close-account page;
        // the checks below still run for the original URL.
        if(isDeleteAccount && url.contains("login=Login%20Succcessful") && isAdded){
          binding.viewWebview.loadUrl(HeathrowUrls.getCloseAccountUrl(true))
        }
        // http and https pages stay in the WebView. Any other scheme goes to the presenter and is
        // never loaded here, even when the presenter throws.
        if (URLUtil.isNetworkUrl(url)) {
          return false
        }
        return try {
          presenter.shouldOverrideUrl(url)
          true
        } catch (e: Exception) {
          Timber.e(e)
          true
        }
      }
    }
    binding.viewWebview.webChromeClient = object : WebChromeClient() {
      override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
      ): Boolean {
        // The hit test gives the URL of the link that was tapped. The method returns false, so no
        // new window is ever created; only the presenter acts on the link.
        val hit = view.hitTestResult
        val data: String? = hit.extra
        if (!TextUtils.isEmpty(data)) {
          presenter.onDataReceived(data!!)
        }
        return false
      }

      override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
      ) {
        // The dialog cannot be cancelled, so the page waits until the user picks allow or cancel.
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        // The user answers for each origin that asks; the answer is not remembered.
        AlertDialog.Builder(requireContext())
          .setMessage(getString(AppResources.StringRes.web_location_prompt, origin))
          .setCancelable(false)
          .setPositiveButton(AppResources.StringRes.button_allow) { _, _ -> callback?.invoke(origin, true, false) }
          .setNegativeButton(AppResources.StringRes.button_cancel) { _, _ -> callback?.invoke(origin, false, false) }
          .show()
      }

      override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // A page title fills the toolbar only when it is still empty, and about:blank is skipped
        // so that inline content is not labelled with it.
        if (TextUtils.isEmpty(binding.toolbar.title.text) && title != ABOUT_BLANK) {
          setTitle(title)
        }
      }
    }
    presenter.onContentChecked(hasNetwork(), hasContent, embedFile, url)
  }

  override fun loadUrlWithHeaders(url: String, header: Map<String, String>?) {
    // The load is posted to the UI thread; if the fragment has no activity, nothing is loaded.
    activity?.runOnUiThread {
      header?.let {
        binding.viewWebview.loadUrl(url, it)
      } ?: binding.viewWebview.loadUrl(url)
    }
  }

  override fun onNetworkStatusChanged(hasNetwork: Boolean) {
    // True shows the no-internet message inside the loading panel. False clears history, sets
    // isFromNoInternet, registers the dialog with the application and marks the overlay as visible
    // before showing it.
    if (hasNetwork) {
      showErrorState(
        AppResources.StringRes.NO_INTERNET_MESSAGE,
        AppResources.DrawableIds.ic_no_internet
      )
    } else {
      binding.viewWebview.clearHistory()
      isFromNoInternet = true
      HeathrowApplication.updateActiveDialog(noInternetDialog)
      HeathrowPreference(requireContext()).isOverlayVisible = true
      noInternetDialog.show(
        InlineErrorDialog.DialogType.NO_INTERNET_DIALOG,
        "BackPress" + "WithDismiss"
      )
    }
  }

  override fun openMailTo(url: String) {
    // Only the single to field becomes a recipient. The mailto: data limits the chooser to mail
    // apps, and a missing app produces the toast.
    val mailTo: MailTo = MailTo.parse(url)
    val to = arrayOf(mailTo.to)
    val subject = mailTo.subject
    val mailIntent = Intent(Intent.ACTION_SENDTO).apply {
      setData(Uri.parse("mailto:"))
      putExtra(Intent.EXTRA_EMAIL, to)
      putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    try {
      startActivity(mailIntent)
    } catch (ex: Exception) {
      Timber.e(ex)
      Toast.makeText(context, getString(AppResources.StringRes.NO_EMAIL_APP_MESSAGE), Toast.LENGTH_LONG).show()
    }
  }

  override fun openBrowser(data: String) {
    openSystemBrowser(data)
  }

  override fun loadEmbedFile(embedFile: String) {
    binding.viewWebview.loadUrl(embedFile)
  }

  override fun trackScreen() {
    // Adobe gets a page view only when an origin was passed, named as origin, a colon, then the
    // normalized toolbar title. Firebase is tracked in every case.
    val origin = argument.getString(ORIGIN)
    val screenTitle = binding.toolbar.title.text.toString()
    origin?.let { origin ->
      val screenName = String.format("%s:%s", origin, StringNormalizer.normalize(screenTitle))
      AdobeAnalyticsGateway.trackPageView(screenName)
    }
    trackScreenWithFirebase(screenTitle)
  }

  override fun loadUrlWithCache(url: String) {
    val isCached = argument.getBoolean(CACHE, true)
    AdobeAnalyticsGateway.trackWebView(url, binding.toolbar.title.text.toString())
    // When CACHE is missing it counts as true, so LOAD_CACHE_ELSE_NETWORK serves a stored copy
    // even if it has expired. Only an explicit false bypasses the cache.
    binding.viewWebview.settings.cacheMode =
      if (!isCached) {
        WebSettings.LOAD_NO_CACHE
      } else {
        WebSettings.LOAD_CACHE_ELSE_NETWORK
      }
    presenter.loadUrl(url)
  }

  override fun hideLoading() {
    ViewUtils.hide(binding.loading.root)
    // After the no-internet dialog, the WebView stays hidden until onClickRetry clears the flag.
    if (!isFromNoInternet) {
      isFromNoInternet = false
      ViewUtils.show(binding.viewWebview)
    }
    resetTimer()
    ViewUtils.hide(binding.buttonRetry)
  }

  override fun openExternal(url: String) {
    openSystemBrowser(url)
  }

  override fun openExternalLink(url: String) {
    // ACTION_DIAL opens the dialer with the number filled in; no call is placed.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
  }

  override fun clearHistory() {
    binding.viewWebview.clearHistory()
  }

  private fun showErrorState(message: Int, icon: Int) {
    binding.loading.loadingText.setText(message)
    // The icon is drawn above the message as its top compound drawable, and the spinner is hidden
    // so that only the message shows.
    binding.loading.loadingText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
    ViewUtils.hide(binding.loading.viewLoadingProgress)
    ViewUtils.show(binding.loading.root)
    ViewUtils.hide(binding.viewWebview)
  }

  override fun showLoading() {
    binding.loading.loadingText.setText(AppResources.StringRes.LOADING)
    binding.loading.loadingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    ViewUtils.show(binding.loading.viewLoadingProgress)
    ViewUtils.show(binding.loading.root)
    ViewUtils.hide(binding.viewWebview)
    ViewUtils.hide(binding.buttonRetry)
  }

  override fun resetTimer() {
    mTimerTask?.reset(1000L)
  }

  /**
   * True tells the caller to finish. With web history, this goes back one page and returns false.
   * In delete-account mode, it wipes data, sets RESULT_CANCELED and finishes here, then still
   * returns true, so bindBackButton also records the close event.
   */
  fun handleBackPress(): Boolean {
    if (isDeleteAccount) {
      clearWebData();
      requireActivity().setResult(Activity.RESULT_CANCELED)
      requireActivity().finish()
    } else if (binding.viewWebview.canGoBack()) {
      binding.viewWebview.goBack()
      return false
    }
    return true
  }

  override fun onClickRetry(vararg params: Any) {
    setTitle(mTitle)
    // History is cleared so that back does not return to the page that failed; reload then retries
    // the current entry.
    binding.viewWebview.clearHistory()
    isFromNoInternet = false
    showLoading()
    binding.viewWebview.reload()
  }

  override fun onDestroy() {
    super.onDestroy()
    mTimerTask = null
  }

  override fun onStop() {
    super.onStop()
    // This runs on every stop, including when the app is only sent to the background, so the login
    // has to be repeated afterwards.
    if (isDeleteAccount)
      clearWebData()
  }

  /**
   * Dismissing the dialog needs no action here; recovery goes through onClickRetry.
   */
  override fun onDismiss() {
  }

  /**
   * Clears cache, history, and cookies from the WebViewFragment
   */
  fun clearWebData() {
    // CookieManager is app-wide, so the cookies of every WebView are removed; flush writes that
    // removal to storage. clearCache(true) also deletes files on disk.
    binding.viewWebview.apply {
      clearCache(true)
      clearHistory()
      val manager = CookieManager.getInstance()
      manager.removeAllCookies(null)
      manager.flush()
    }
  }
}
