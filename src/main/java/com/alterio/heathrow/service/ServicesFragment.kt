/*
 * Shows a three-column grid of service tiles built from an array of CMS IDs, and sends each tap
 * either to a native screen or to CMS content. newInstance stores the ID array in the fragment
 * arguments, and setup reads it back, hands it to ServiceCategoryAdapter and spaces the grid
 * cells. A tile click goes through onItemClick, which picks a handler by ID. Each handler passes
 * the click to tracking first, and tracking logs only when a tracker is present. The tab position
 * set from outside is shared state that only picks the tracking category sent with those events.
 */
package com.alterio.heathrow.service

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.intent.AirportGuideIntent
import com.alterio.heathrow.intent.ShopListingIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.CmsHelper
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.RatingPrompt
import app.ui.binding.FragmentServicesBinding
import com.alterio.heathrow.util.extensions.ContextHelper
import com.alterio.heathrow.util.extensions.TrackingHelper
import timber.log.Timber

/**
 * See [ServicesFragment.newInstance] to set up and create a new instance of this Fragment.
 */
class ServicesFragment : BaseBindingFragment<FragmentServicesBinding>() {
    /**
     * Index of the tab the fragment sits under, matched against the TAB_ constants; it starts at
     * 0, the assistance tab.
     */
    private var mCurrentTabPosition = 0

    /**
     * ID list from CMS
     */
    private lateinit var cmsIdList: IntArray

    /**
     * CMS helper, created on first use.
     */
    private val cmsHelper: CmsHelper by lazy {
        CmsHelper.newInstance(requireContext())
    }

    /**
     * Only changes the category reported by later tracking calls, not the list that is shown.
     */
    fun setCurrentTabPosition(tabPosition: Int) {
        mCurrentTabPosition = tabPosition
    }

    /**
     * CTA category name used for tracking, by the current tab.
     */
    private val trackingCategory: String
        get() {
            // Any position other than the three tab constants falls back to the assistance label,
            // so an unknown tab is still reported.
            var trackingCategory = "all_services_assistance"
            when (mCurrentTabPosition) {
                TAB_ASSISTANCE -> trackingCategory = "all_services_assistance"
                TAB_SHOP_EAT -> trackingCategory = "all_services_shop_eat"
                TAB_TRANSPORT -> trackingCategory = "all_services_transport"
            }
            return trackingCategory
        }

    /**
     * Open Airport Guide page
     */
    private fun openAirportGuide() {
        // Uses a fixed string resource and ID 2 instead of a CMS title; nothing is logged when
        // firebaseTracker is null.
        firebaseTracker?.let {
            TrackingHelper.logServiceClick(
                it, trackingCategory, getString(R.string.allServicesName),
                "no", 2
            )
        }
        startActivity(AirportGuideIntent(ContextHelper.safeContext(this)))
    }

    /**
     * Open other page
     */
    private fun openCms(cmsId: Int) {
        // Tracking runs before the branch, so a click is logged even when the URL later turns out
        // to be missing or invalid.
        trackCmsEvent(cmsId)
        // Entries that are not web view entries open in an outside app through openUrl; a null URL
        // ends the method with no screen and no message.
        if (!cmsHelper.isCmsWebView(cmsId)) {
            cmsHelper.getCmsUrl(cmsId)?.let { openUrl(it) }
            return
        }
        // Parking
        if (cmsId == 32122) {
            AdobeAnalyticsGateway
                .trackEvent(
                    "Redirect To Parking",
                    "event.click.count", "1"
                )
            RatingPrompt.show(requireActivity())
        }
        // The web view screen receives the title and URL under these keys, with caching turned
        // off; either value may be null if the CMS has no entry.
        val bundle = Bundle()
        val title: String? = cmsHelper.getCmsTitle(cmsId)
        val url: String? = cmsHelper.getCmsUrl(cmsId)
        bundle.putString("title", title)
        bundle.putString("url", url)
        bundle.putBoolean("cache", false)
        ContextHelper.safeContext(this)?.let {
            startActivity(
                WebViewIntent(
                    it,
                    bundle
                )
            )
        }
    }

    /**
     * Open Pre Order Food page
     */
    private fun openPreOrderFood() {
        // ID 1 is the same ID that onItemClick maps to this method, so tracking looks up its title
        // under that ID.
        trackCmsEvent(1)
        startActivity(
            ShopListingIntent(
                requireContext(),
                "PRE_ORDER_FOOD"
            )
        )
        AdobeAnalyticsGateway.trackListingCategory("fooddrink")

        //log pre order food
        val firebaseLogBundle = Bundle()
        firebaseLogBundle.putString(
            "pre_order_source",
            "All services"
        )
        firebaseTracker?.logEventWithParams(
            "pre_order_food",
            firebaseLogBundle
        )
    }

    /**
     *  Open Restaurants page
     */
    private fun openRestaurants() {
        trackCmsEvent(32325)
        startActivity(
            ShopListingIntent(
                requireContext(),
                "RESTAURANTS"
            )
        )
        AdobeAnalyticsGateway.trackListingCategory("restaurant")
    }

    /**
     * Open Shops page
     */
    private fun openShops() {
        trackCmsEvent(31221)
        startActivity(
            ShopListingIntent(
                requireContext(),
                "SHOP"
            )
        )
        AdobeAnalyticsGateway.trackListingCategory("shopping")
    }

    /**
     * Looks up the label, and whether the entry opens outside the app, in the CMS; an ID with no
     * CMS title is not logged.
     */
    private fun trackCmsEvent(cmsId: Int) {
        val title = cmsHelper.getCmsTitle(cmsId)
        // For example, an entry that is not a web view entry is reported with "yes", and a web
        // view entry with "no".
        val isExternal = !cmsHelper.isCmsWebView(cmsId)
        if (title != null) {
            firebaseTracker?.let {
                TrackingHelper.logServiceClick(
                    it, trackingCategory, title,
                    if (isExternal) "yes" else "no", cmsId
                )
            }
        }
    }

    /**
     * Open URL, if the URL is invalid show a message, if is valid open the URL in browser.
     *
     * @param url URL as string.
     */
    private fun openUrl(url: String) {
        try {
            // A string that URLUtil rejects only shows the invalid URL toast and starts nothing.
            if (!URLUtil.isValidUrl(url)) {
                val message = resources.getString(R.string.invalidUrlMessage)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(url)
                startActivity(browserIntent)
            }
        } catch (e: ActivityNotFoundException) {
            // startActivity throws this when no installed app handles ACTION_VIEW for the URI; the
            // error is logged and a toast is shown instead of a crash.
            Timber.e(e)
            val message = resources.getString(R.string.openUrlErrorMessage)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentServicesBinding
        get() = { inflater, container, root -> FragmentServicesBinding.inflate(inflater, container, root) }

    /**
     * cmsIdList is lateinit, so the fragment must carry arguments, as newInstance sets them,
     * before setup reads the list below.
     */
    override fun setup() {
        arguments?.let {
            Timber.d("%s", it.getIntegerArrayList("ARG_LIST_CMS_ID"))
            // A missing array under the key becomes an empty array, which gives an empty grid.
            cmsIdList = it.getIntArray("ARG_LIST_CMS_ID") ?: intArrayOf()
        }
        // The column count 3 must match the 3 used in the item decoration below, or the edge
        // spacing lands on the wrong cells.
        val layoutManager = GridLayoutManager(context, 3)
        binding.servicesList.setLayoutManager(layoutManager)
        binding.servicesList.setAdapter(
            ServiceCategoryAdapter(CmsHelper.newInstance(requireContext()), requireActivity(),
                cmsIdList, object : ServiceCategoryAdapter.OnItemClickListener {
                    // Native routes are matched before the CMS fallback, so a new native screen
                    // needs its ID added here.
                    override fun onItemClick(cmsId: Int) {
                        // These ids open native screens; the rest open from CMS.
                        when (cmsId) {
                            1 -> openPreOrderFood()
                            32325 -> openRestaurants()
                            31221 -> openShops()
                            2 -> openAirportGuide()
                            else -> openCms(cmsId)
                        }
                    }
                })
        )
        binding.servicesList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every side starts at the normal spacing, then cells on the outer border of the
                // grid get the edge spacing.
                val spacing = context!!.resources.getDimensionPixelSize(R.dimen.gridSpacing)
                val edge = context!!.resources.getDimensionPixelSize(R.dimen.gridEdgeSpacing)
                outRect.left = spacing
                outRect.top = spacing
                outRect.right = spacing
                outRect.bottom = spacing

                // If top edge group.
                val position = parent.getChildAdapterPosition(view)
                // Positions 0 to 2 form the first row; for example, position 1 gets the edge value
                // on top and normal spacing left and right.
                if (position < 3) {
                    outRect.top = edge
                }
                // The column is position mod 3: position 3 gives 0 and gets the left edge,
                // position 5 gives 2 and gets the right edge, and position 4 keeps normal spacing
                // on both sides.
                when (position % 3) {
                    0 -> outRect.left = edge
                    2 -> outRect.right = edge
                }
            }
        })
    }

    /**
     * The tab constants are the values trackingCategory compares against mCurrentTabPosition.
     */
    companion object {
        const val TAB_ASSISTANCE = 0
        const val TAB_SHOP_EAT = 1
        const val TAB_TRANSPORT = 2

        /**
         * Create a new instance of this fragment.
         *
         * @param cmsIdList Integer array contains CMS ID that will be shown on view.
         * @return New instance of ServicesFragment.
         */
        @JvmStatic
        fun newInstance(cmsIdList: IntArray): ServicesFragment {
            val fragment = ServicesFragment()
            val args = Bundle()
            // Stored under the same key that setup reads with getIntArray.
            args.putIntArray("ARG_LIST_CMS_ID", cmsIdList)
            fragment.setArguments(args)
            return fragment
        }
    }
}
