/*
 * Shows one promotional banner page. newInstance stores the carousel as the "banner" parcelable
 * argument and keeps a click listener in a field, and onCreateView reads the argument back to fill
 * the image, title, subtitle and overlay. A click always notifies the listener first. If the link
 * matches the preorder constant, the promotion screen starts for a result; any other link is
 * validated and opened externally with a campaign suffix. A successful promotion result is
 * reported to AnalyticsTracker, and the listener is dropped in onDestroy.
 */
package com.alterio.heathrow.doortogate.enjoyheathrow

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.intent.GrabPromotionIntent
import com.alterio.heathrow.json.EnjoyHeathrowTopCarousel
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.analytics.AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber
import android.graphics.drawable.Drawable

class EnjoyHeathrowFragment : Fragment() {

    private var clickListener: ClickListener? = null

    /**
     * The listener is notified even when the banner has no link; navigation happens only when
     * linkUrl is non-empty.
     */
    private fun onBannerClicked(banner: EnjoyHeathrowTopCarousel, v: View) {
        // click view notification
        if (clickListener != null) {
            clickListener!!.onCarouselClicked(banner)
        }

        if (!TextUtils.isEmpty(banner.linkUrl)) {
            // The match ignores case, and it takes priority over opening the link in a browser.
            if (PREORDER_URL.equals(banner.linkUrl, ignoreCase = true)) {
                startActivityForResult(GrabPromotionIntent(context), REQUEST_CODE_PROMOTION)
            } else if (!TextUtils.isEmpty(banner.linkUrl)) {
                openBannerLink(banner)
            }
        }
    }

    private fun openBannerLink(carousel: EnjoyHeathrowTopCarousel) {
        try {
            // check it to validate malformed url
            if (!URLUtil.isValidUrl(carousel.linkUrl)) {
                Toast.makeText(
                    activity,
                    resources.getString(AppResources.StringRes.invalid_link_message),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                // The campaign suffix is appended straight onto the URL text before parsing, so it
                // must already be in query-string form for the link to stay valid.
                browserIntent.data =
                    Uri.parse(carousel.linkUrl + AdobeAnalyticsGateway.getCampaignSuffix(
                        "general web view tracking"))
                startActivity(browserIntent)
            }
        } catch (ex: ActivityNotFoundException) {
            Timber.e(ex)
            Toast.makeText(
                activity,
                resources.getString(AppResources.StringRes.no_app_for_link_message),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Only an OK result for the promotion request is handled here; every other code or result goes
     * to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PROMOTION && resultCode == Activity.RESULT_OK) {
            AnalyticsTracker.trackPromotionCompleted()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    interface ClickListener {
        fun onCarouselClicked(carousel: EnjoyHeathrowTopCarousel)
    }

    /**
     * Keeps the banner's foreground overlay in step with the image load: it is added on success
     * and cleared on failure.
     */
    class BannerLoadListener(
        private val imageView: ImageView,
        private val fragment: EnjoyHeathrowFragment
    ) :
        RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // If the fragment is already detached, its context is null and the foreground is left
            // as it was.
            fragment.context?.let {
                imageView.foreground = ContextCompat.getDrawable(
                    it,
                    AppResources.DrawableIds.banner_foreground
                )
            }
            // Returning false lets Glide still put the loaded drawable into the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            imageView.foreground = null
            // Returning false lets Glide show the error placeholder set in onCreateView.
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(AppResources.Layout.enjoy_banner_item, container, false)
        val mImageView = root.findViewById<ImageView>(AppResources.Id.iv_banner)
        val mTitle = root.findViewById<TextView>(AppResources.Id.tv_banner_title)
        val mSubTitle = root.findViewById<TextView>(AppResources.Id.tv_banner_subtitle)
        val mBannerContainer = root.findViewById<RelativeLayout>(AppResources.Id.rl_banner_container)
        val mOverlayView = root.findViewById<RelativeLayout>(AppResources.Id.rl_banner_overlay)
        val mOverlayTitle = root.findViewById<TextView>(AppResources.Id.tv_banner_overlay_text)
        // This requires a non-null "banner" argument as stored by newInstance; if it is missing,
        // the !! throws a NullPointerException.
        val banner: EnjoyHeathrowTopCarousel = arguments?.getParcelable<EnjoyHeathrowTopCarousel>("banner")!!

        mBannerContainer.setOnClickListener {
            onBannerClicked(banner, it)
        }

        val imageUrl = banner.bannerUrl
        // When there is no image URL, the placeholder is shown with no foreground, matching the
        // failed-load state.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (context != null) {
                Glide.with(context!!)
                    .load(imageUrl)
                    .placeholder(AppResources.DrawableIds.banner_placeholder)
                    .error(AppResources.DrawableIds.banner_placeholder)
                    .listener(BannerLoadListener(mImageView, this))
                    .into(mImageView)
            }
        } else {
            mImageView.setImageResource(AppResources.DrawableIds.banner_placeholder)
            mImageView.foreground = null
        }

        // A null or empty title is shown as an empty string; the subtitle below is handled the
        // same way.
        val title = if (!TextUtils.isEmpty(banner.title)) {
            banner.title
        } else {
            ""
        }
        mTitle.text = title
        val subTitle = if (!TextUtils.isEmpty(banner.subTitle)) {
            banner.subTitle
        } else {
            ""
        }
        mSubTitle.text = subTitle

        // The overlay is hidden entirely, not left blank, when there is no overlay text.
        if (TextUtils.isEmpty(banner.overlayText)) {
            mOverlayView.visibility = View.GONE
        } else {
            mOverlayView.visibility = View.VISIBLE
            mOverlayTitle.text = banner.overlayText
        }

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        clickListener = null
    }

    companion object {

        private const val PREORDER_URL = "http://airport.example/preorder"

        private const val REQUEST_CODE_PROMOTION = 0

        /**
         * The carousel goes into the arguments so it survives fragment recreation; the listener
         * lives only in the field.
         */
        fun newInstance(carousel: EnjoyHeathrowTopCarousel?, clickListener: ClickListener): EnjoyHeathrowFragment {
            val fragment = EnjoyHeathrowFragment()
            fragment.setClickListener(clickListener)
            val args = Bundle().apply {
                putParcelable("banner", carousel)
            }
            fragment.arguments = args
            return fragment
        }

    }

}
