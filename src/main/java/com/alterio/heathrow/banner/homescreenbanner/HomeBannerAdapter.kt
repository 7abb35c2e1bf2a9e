/*
 * Binds a list of banners into cards sized from ScreenSizeHelper, loading each image with Glide
 * and filling in the two text fields. A card click first sends an Adobe event. If the banner has a
 * link, the click also clears the maybe-later preference, tracks the click through
 * trackBannerClick, and routes the link. The preorder link starts GrabPromotionIntent for a
 * result, and any other link goes through openBannerLink, which chooses between the in-app web
 * view and CommonMethods.openUrl. The last position gets its own view type so its card can take a
 * negative end margin. The list is a public var that is read on every count and bind.
 */
package com.alterio.heathrow.banner.homescreenbanner

import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.CommonMethods
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.banner.Banner
import com.alterio.heathrow.intent.GrabPromotionIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.ScreenSizeHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.FlightCardBannerBinding
import timber.log.Timber

internal class HomeBannerAdapter(
    private val context: Activity,
    var list: List<Banner>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared with the link ignoring case in the click handler. A banner with this link opens the
     * promotion screen instead of a page.
     */
    private val preorderUrl = "http://airport.example/preorder"

    private fun openBannerLink(banner: Banner) {
        try {
            // URLUtil.isValidUrl returns false for a null or empty string, so a missing link shows
            // the invalid-link toast instead of reaching the branches below.
            if (!URLUtil.isValidUrl(banner.linkUrl)) {
                Toast.makeText(
                    context,
                    context.resources.getString(
                        AppResources.StringIdentifiers.PROMOTION_INVALID_LINK_BUBBLE_ERROR_MESSAGE,
                    ),
                    Toast.LENGTH_LONG,
                ).show()
            } else {
                // The title defaults to the app name and is replaced only by a non-empty
                // webViewTitle.
                var title: String =
                    context.resources.getString(AppResources.StringIdentifiers.COMMON_APP_NAME)
                if (!TextUtils.isEmpty(banner.webViewTitle)) {
                    title =
                        if (banner.webViewTitle != null) banner.webViewTitle as String else title
                }
                // hideHeaderFooter is checked first, so a banner with that flag opens the web view
                // whatever its browserRedirection value is. The link has passed isValidUrl, so the
                // let block builds an intent.
                if (banner.hideHeaderFooter) {
                    val linkUrl = banner.linkUrl
                    context.startActivity(
                        linkUrl?.let {
                            WebViewIntent(
                                context,
                                title,
                                it,
                                false,
                                banner.hideHeaderFooter,
                            )
                        },
                    )
                } else if (!TextUtils.isEmpty(banner.browserRedirection) &&
                    banner.browserRedirection == "INTERNAL"
                ) {
                    // Only the exact value INTERNAL keeps the page in the app's web view. Any
                    // other or empty value falls through to CommonMethods.openUrl.
                    context.startActivity(
                        WebViewIntent(
                            context,
                            title,
                            banner.linkUrl,
                            false,
                            banner.hideHeaderFooter,
                        ),
                    )
                } else {
                    val linkUrl = banner.linkUrl
                    if (linkUrl != null) {
                        CommonMethods.openUrl(linkUrl, context)
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
            // startActivity throws this when no activity resolves the intent. The exception is
            // logged and reported with a toast instead of propagating out of the click.
            Timber.e(e)
            Toast.makeText(
                context,
                context.resources.getString(AppResources.StringIdentifiers.PROMOTION_WEBVIEW_NO_BROWSER_MESSAGE),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Sends two independent events. The Firebase banner_click event carries the link and fires
     * only when the context is a TransitionTimerActivity and the link is non-empty. The Adobe ad
     * click fires only when the id parses as a Long: for example, id "42" tracks 42, while "abc"
     * tracks nothing.
     */
    private fun trackBannerClick(banner: Banner?) {
        if (context is TransitionTimerActivity && banner != null) {
            if (!TextUtils.isEmpty(banner.linkUrl)) {
                val firebaseAnalytics = (context as TransitionTimerActivity).firebaseTracker
                val params = Bundle()
                params.putString("link", banner.linkUrl)
                firebaseAnalytics.logEventWithParams("banner_click", params)
            }
        }
        if (banner != null && banner.id != null){
            banner.id!!.toLongOrNull()?.let { AdobeAnalyticsGateway.trackAdClick(it, banner.index) }
        }
    }
    override fun getItemCount() = list.size
    override fun getItemViewType(position: Int): Int {
        // Only the last position gets FRAME_VIEW_TYPE. With 3 banners, position 2 is FRAME and
        // positions 0 and 1 are NON_FRAME.
        return if (position == list.size - 1) {
            FRAME_VIEW_TYPE
        } else {
            NON_FRAME_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a BannerViewHolder for both view
        // types.
        val viewHolder = holder as BannerViewHolder

        val banner = list[position]

        // Setup the images
        val newBannerImageUrl = banner.imageUrl
        if (!TextUtils.isEmpty(newBannerImageUrl)) {
            // The same drawable serves as the loading placeholder and the error image. Both
            // listener methods return false, so Glide still applies the error drawable or the
            // loaded image itself.
            Glide.with(context)
                .load(newBannerImageUrl)
                .placeholder(AppResources.DrawableIds.home_screen_banner_header_panel_top_placeholder)
                .listener(
                    object : RequestListener<Drawable> {

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            viewHolder.binding.iconStart.foreground = null
                            viewHolder.binding.iconStart.setImageResource(
                                AppResources.DrawableIds.home_screen_banner_header_panel_top_placeholder,
                            )
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Sets the image view to VISIBLE once the load succeeds, before Glide
                            // puts the drawable into it.
                            viewHolder.binding.iconStart.visibility = View.VISIBLE
                            return false
                        }
                    },
                )
                .error(AppResources.DrawableIds.home_screen_banner_header_panel_top_placeholder)
                .into(viewHolder.binding.iconStart)
        } else {
            // Clearing cancels any Glide request still bound to this recycled view, so a previous
            // banner's image cannot arrive after the placeholder is set.
            Glide.with(context).clear(viewHolder.binding.iconStart)
            viewHolder.binding.iconStart.setImageResource(AppResources.DrawableIds.home_screen_banner_header_panel_top_placeholder)
        }

        // Setup the title
        if (banner.title.isNullOrBlank()) {
            // Blank text is set explicitly so a recycled holder does not keep a previous banner's
            // text.
            viewHolder.binding.subtitleText.setText("")
        } else {
            banner.title?.apply {
                viewHolder.binding.subtitleText.setText(this)
            }
        }

        // Setup the subTitle
        if (banner.subTitle.isNullOrBlank()) {
            viewHolder.binding.titleText.setText("")
        } else {
            banner.subTitle?.apply {
                viewHolder.binding.titleText.setText(this)
            }
        }

        // The listener is reset on every bind and captures this position's banner, so a recycled
        // holder always acts on its current banner.
        viewHolder.binding.frame.setOnClickListener {
            val varMap = HashMap<String, String?>()
            varMap["event.click.count"] = "1"
            val title = banner.title

            if (!TextUtils.isEmpty(title)) {
                title?.apply {
                    varMap["banner.title"] = this
                }
            }

            AdobeAnalyticsGateway.track(
                "Home Banners Clicks",
                varMap,
            )

            val linkUrl = banner.linkUrl
            // For a banner with an empty link, the click ends after the Adobe event above.
            if (!TextUtils.isEmpty(linkUrl)) {
                linkUrl?.apply {
                    // The maybe-later preference and the click tracking run before routing, for
                    // both the preorder link and other links.
                    HeathrowPreference(context).setMayBeLaterClicked(false)
                    trackBannerClick(banner)
                    if (preorderUrl.equals(
                            this,
                            ignoreCase = true,
                        )
                    ) {
                        val heathrowPreference = HeathrowPreference(context)
                        heathrowPreference.setComingFromHomeScreen(true)
                        // Request code 401 travels with the result back to the hosting activity.
                        context.startActivityForResult(
                            GrabPromotionIntent(context),
                            401,
                        )
                    } else if (!TextUtils.isEmpty(banner.linkUrl)) {
                        // banner.linkUrl is the same value as this, which is already known to be
                        // non-empty, so every non-preorder link reaches openBannerLink.
                        openBannerLink(banner)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FlightCardBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        // Uses integer arithmetic on ScreenSizeHelper.getSize. For a size of 1080, the width is
        // 702 (70200/100) and the height is 453 (45360/100).
        layoutParams.width = (ScreenSizeHelper.getSize(context) * 65) / 100
        layoutParams.height = (ScreenSizeHelper.getSize(context) * 42) / 100
        if (viewType == FRAME_VIEW_TYPE) {
            val remainingSpaceForSeparator =
                ScreenSizeHelper.getSize(context) * 24 / 100
            // Applies only to the last card. For a size of 1080, the end margin is -259
            // (25920/100).
            layoutParams.marginEnd = -remainingSpaceForSeparator
        }
        binding.root.layoutParams = layoutParams
        return BannerViewHolder(binding)
    }

    class BannerViewHolder(var binding: FlightCardBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val FRAME_VIEW_TYPE = 2
        private const val NON_FRAME_VIEW_TYPE = 1
    }
}
