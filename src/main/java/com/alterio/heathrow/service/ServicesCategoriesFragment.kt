/*
 * Shows the all-services screen: a toolbar and a tab strip over a pager of three service category
 * pages, opened on the category passed to newInstance. setup reads that category back, uses its
 * ordinal as the starting page and links the tabs to the pager, whose pages and titles come from
 * ServicesCategoriesPagerAdapter. Each tab change sends an Adobe page view, tells the adapter
 * which page was selected and logs a tab event, and setup makes the same calls for the starting
 * page.
 */
package com.alterio.heathrow.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.google.android.material.tabs.TabLayout
import app.ui.binding.FragmentServicesCategoriesBinding
import com.alterio.heathrow.util.extensions.getTabText
import java.util.Locale

class ServicesCategoriesFragment : BaseBindingFragment<FragmentServicesCategoriesBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(selectTab: ServiceCategory): ServicesCategoriesFragment {
            val fragment = ServicesCategoriesFragment()
            val args = Bundle()
            args.putSerializable("ARG_SELECT_TAB", selectTab)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var servicesCategoriesPagerAdapter: ServicesCategoriesPagerAdapter

    private fun trackTab(tab: String) {
        // The event is dropped when firebaseTracker is null.
        firebaseTracker?.logEventWithParams("all_services_tab", Bundle().apply { putString("tab_name", tab) })
    }

    private fun setupToolbar() {
        binding.toolbar.tvTitle.setText(AppResources.StringRes.all_services)
        binding.toolbar.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentServicesCategoriesBinding
        get() = FragmentServicesCategoriesBinding::inflate
    override fun setup() {
        // Reapplies the same fixed elevation from resources on every offset change of the app bar.
        binding.appBarLayout.addOnOffsetChangedListener { _, _ ->
            ViewCompat.setElevation(
                binding.appBarLayout,
                resources.getDimensionPixelOffset(AppResources.DimenRes.app_bar_elevation).toFloat()
            )
        }

        val selectTab: ServiceCategory = requireArguments().getSerializable("ARG_SELECT_TAB") as ServiceCategory

        setupToolbar()

        servicesCategoriesPagerAdapter = ServicesCategoriesPagerAdapter(requireContext(),childFragmentManager)
        binding.viewPagerServices.adapter = servicesCategoriesPagerAdapter
        // The ordinal is used directly as the page index, so the enum order must match the
        // adapter's page order: 0 assistance, 1 shop and eat, 2 transport.
        binding.viewPagerServices.currentItem = selectTab.ordinal
        // The pages exist only after the pager's first layout.
        binding.viewPagerServices.post { servicesCategoriesPagerAdapter.notifyTabSelected(selectTab.ordinal) }

        // An ordinal outside 0 to 2 sends no page view.
        when(selectTab.ordinal) {
            0 -> AdobeAnalyticsGateway.trackPageView("app.allservices.assistance")
            1 -> AdobeAnalyticsGateway.trackPageView("app.allservices.shopandeat")
            2 -> AdobeAnalyticsGateway.trackPageView("app.allservices.transport")
        }

        // Builds the tabs from the adapter's page titles, so the adapter must be set first.
        binding.tabServices.setupWithViewPager(binding.viewPagerServices)
        // This listener is added after setupWithViewPager, so the first tab selection made by that
        // call never reaches it, and the starting page is tracked separately.
        binding.tabServices.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                when(tab.position) {
                    0 -> AdobeAnalyticsGateway.trackPageView("app.allservices.assistance")
                    1 -> AdobeAnalyticsGateway.trackPageView("app.allservices.shopandeat")
                    2 -> AdobeAnalyticsGateway.trackPageView("app.allservices.transport")
                }
                servicesCategoriesPagerAdapter.notifyTabSelected(tab.position)
                // Locale.UK keeps the lowercased tab name the same whatever the device locale.
                trackTab(tab.text.toString().lowercase(Locale.UK))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        // default screen load
        trackTab(binding.tabServices.getTabText().toString().lowercase(Locale.UK))
    }
}
