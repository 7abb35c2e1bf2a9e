/*
 * Shows the list of service links loaded by AllServicesCategoryViewModel, with a progress overlay
 * while loading and an inline error panel with retry when loading fails. setup wires the toolbar,
 * creates the Flier and the error dialog, shows progress, observes servicesData and errorState,
 * and only then starts loadServices. Data builds an OtherLinksAdapter, and errors open the dialog.
 * A tap on an entry logs an analytics event, then opens ChildServiceCategoryActivity for entries
 * with children, a WebViewIntent for webview entries, or an external viewer otherwise. flier and
 * noInternetDialog are lateinit and set in setup, so showProgress, onClickRetry and onDismiss rely
 * on setup having run first.
 */
package com.alterio.heathrow.service

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.databinding.FragmentAdditionalServicesCategoryBinding
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.AdditionalservicesResponse
import com.alterio.heathrow.json.OtherLinks
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.service.child.ChildServiceCategoryActivity
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.Flier
import com.alterio.heathrow.util.extensions.ContextHelper
import timber.log.Timber

class AllServicesCategoryFragment : BaseBindingFragment<FragmentAdditionalServicesCategoryBinding>(), InlineErrorDialog.DialogListener {
    /**
     * Scoped to this fragment and created lazily on first access, so the first touch in setup
     * creates it.
     */
    private val allServicesCategoryViewModel by lazy {
        ViewModelProvider(this)[AllServicesCategoryViewModel::class.java]
    }
    private lateinit var flier: Flier
    private lateinit var noInternetDialog: InlineErrorDialog
    companion object {
        val tag: String = AllServicesCategoryFragment::class.java.name

        /**
         * The view model posts this code when the backend error code is -1. The errorState
         * observer compares against it to choose the no-internet panel.
         */
        const val ERROR_NO_INTERNET = 2
        const val backPressTag = "BackPressWithDismiss"

        /**
         * Keys under which openChildCategory stores the tapped entry's title and children for the
         * child screen.
         */
        const val serviceTitleArgKey = "SERVICE_TITLE_ARG"
        const val childrenArgKey = "CHILDREN_ARG"

        fun newInstance(): AllServicesCategoryFragment {
            return AllServicesCategoryFragment()
        }
    }
    override fun setup() {
        setupToolbar()
        flier = Flier(activity, lifecycle)
        // Clears any observers owned by the host activity on both LiveData before this view's
        // observers are added.
        allServicesCategoryViewModel.servicesData.removeObservers(requireActivity())
        allServicesCategoryViewModel.errorState.removeObservers(requireActivity())
        // The dialog draws into imageView and viewError and reports retry and dismiss back through
        // this fragment's DialogListener methods.
        noInternetDialog = InlineErrorDialog(
            binding.imageView, binding.viewError, context!!,
            this@AllServicesCategoryFragment
        )
        // Progress is shown before observing and loading, so it covers the request started at the
        // end of setup. The first data or error hides it.
        showProgress()
        // Each emission replaces the list adapter and hides the progress overlay.
        allServicesCategoryViewModel.servicesData.observe(
            viewLifecycleOwner
        ) { response ->
            setupServiceList(
                response!!
            )
            hideProgress()
        }
        allServicesCategoryViewModel.errorState.observe(viewLifecycleOwner) { errorState ->
            if (errorState != null) {
                // ERROR_NO_INTERNET while the device is still offline opens the no-internet panel;
                // any other failure opens the backend error panel. Both offer a retry.
                val offline = errorState == ERROR_NO_INTERNET && !AuthUtils.isNetworkConnected(requireContext())
                // Registers the dialog as the app's active dialog and sets the overlay-visible
                // preference before showing it.
                HeathrowApplication.updateActiveDialog(noInternetDialog)
                HeathrowPreference(requireContext()).isOverlayVisible = true
                hideProgress()
                noInternetDialog.show(
                    if (offline) InlineErrorDialog.DialogType.NO_INTERNET_DIALOG
                    else InlineErrorDialog.DialogType.BACKEND_ERROR_WITH_ONE_BUTTON,
                    backPressTag
                )
            }
        }
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Runs last, so both observers are registered before any result can be posted.
        allServicesCategoryViewModel.loadServices()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAdditionalServicesCategoryBinding
        get() = FragmentAdditionalServicesCategoryBinding::inflate

    /**
     * Each retry starts a new request. Progress also dismisses the dialog again if it is still
     * showing.
     */
    override fun onClickRetry(vararg params: Any) {
        noInternetDialog.dismiss()
        showProgress()
        allServicesCategoryViewModel.loadServices()
    }

    /**
     * Calls hideProgress first so a running Flier animation is dismissed before a new one starts.
     * Then it closes any open error panel and shows the empty view behind the animation.
     */
    fun showProgress() {
        hideProgress()
        if (noInternetDialog.getIsShowing()) {
            noInternetDialog.dismiss()
        }
        binding.emptyView.visibility = View.VISIBLE
        flier.showAnimatedWithoutMessage(true, Flier.THEME_DEFAULT, true)
    }

    private fun hideProgress() {
        binding.emptyView.visibility = View.GONE
        flier.dismissDeferred()
    }

    /**
     * When data is null, both extras are put as null.
     */
    private fun openChildCategory(data: OtherLinks?) {
        val intent = Intent(context, ChildServiceCategoryActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList(childrenArgKey, data?.children)
        bundle.putString(serviceTitleArgKey, data?.title)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * A null webview flag counts as false. Webview entries open in-app with caching off, and are
     * skipped when the fragment has no context. Other entries go to openUrl only when their url is
     * non-null. A null entry does nothing.
     */
    private fun openLink(data: OtherLinks?) {
        if (data != null && data.webview == true) {
            val bundle = Bundle()
            val title = data.title
            val url = data.url
            bundle.putString("title", title)
            bundle.putString("url", url)
            bundle.putBoolean("cache", false)
            val hostContext = ContextHelper.getContextOrNull(
                this@AllServicesCategoryFragment
            )
            if (hostContext != null) {
                val intent = WebViewIntent(hostContext, bundle)
                startActivity(intent)
            }
        } else if (data != null) {
            data.url?.let { openUrl(it) }
        }
    }

    /**
     * The host must be an AllServicesActivity, or the cast throws ClassCastException.
     */
    private fun onNavigationClick(view: View) {
        val activity = requireActivity() as AllServicesActivity
        activity.handleBackPress()
    }

    /**
     * The event is logged before navigation even when the title is null, and it is skipped when
     * firebaseTracker is null. hasChild false or null falls through to openLink.
     */
    private fun setupServiceList(response: AdditionalservicesResponse) {
        val adapter = OtherLinksAdapter(requireActivity(), response.otherLinks,
            object : OtherLinksAdapter.OnOtherLinkClickListener {
                override fun onLinkClick(data: OtherLinks?) {
                    val params = Bundle()
                    params.putString("Service_Name", data?.title)
                    firebaseTracker?.logEventWithParams("all_services_name", params)
                    if (data?.hasChild == true) {
                        openChildCategory(data)
                    } else {
                        openLink(data)
                    }
                }
            })
        binding.recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        binding.included.toolbarTitle.setText(R.string.allServicesTitle)
        binding.included.toolbarBack.setOnClickListener { view -> onNavigationClick(view) }
    }

    /**
     * URLs that URLUtil rejects only show a toast. Valid ones go to any app handling ACTION_VIEW,
     * and when none exists the ActivityNotFoundException is logged and reported with a toast.
     */
    private fun openUrl(destinationUrl: String) {
        try {
            if (!URLUtil.isValidUrl(destinationUrl)) {
                Toast.makeText(
                    context,
                    this.resources.getString(R.string.invalidUrlMessage),
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(destinationUrl)
                startActivity(intent)
            }
        } catch (ex: ActivityNotFoundException) {
            Timber.e(ex)
            Toast.makeText(
                context,
                this.resources.getString(R.string.urlOpenErrorMessage),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Closes the panel only if it is still showing.
     */
    override fun onDismiss() {
        if (noInternetDialog.getIsShowing()) {
            noInternetDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        super.onDestroyView()
        allServicesCategoryViewModel.servicesData.removeObservers(requireActivity())
        allServicesCategoryViewModel.errorState.removeObservers(requireActivity())
    }
}
