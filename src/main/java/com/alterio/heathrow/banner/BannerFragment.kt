/*
 * Shows one banner image as a pager page and handles taps on it. newInstance stores the Banner
 * parcelable in the fragment arguments, and onCreateView reads it back, loads its image with Glide
 * and wires the click to the companion's onBannerClick. That helper logs the click, then either
 * starts the preorder screen for a result or opens the link in another app. onActivityResult
 * reports a completed order to GrabPromotionManager when that preorder request comes back with
 * RESULT_OK.
 */
package com.alterio.heathrow.banner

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
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.intent.GrabPromotionIntent
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.GrabPromotionManager
import com.bumptech.glide.Glide
import timber.log.Timber

class BannerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_banner, container, false)
        val bannerView = view.findViewById<ImageView>(R.id.iv_banner)
        // requireArguments throws if the fragment was not created through newInstance. The banner
        // itself may still be null, because newInstance accepts null.
        val banner = requireArguments().getParcelable<Banner>(KEY_BANNER)
        // The listener is attached even for a null banner; onBannerClick returns early in that
        // case.
        bannerView.setOnClickListener { v: View? ->
            onBannerClick(banner, this, v)
        }
        if (banner != null) {
            val bannerUrl = banner.bannerUrl
            if (!TextUtils.isEmpty(bannerUrl)) {
                Glide.with(container!!.context).load(bannerUrl).into(bannerView)
            }
        }

        return view
    }

    private fun openBannerUrl(banner: Banner) {
        try {
            // A link that fails URLUtil.isValidUrl shows the invalid-URL toast and never reaches
            // startActivity.
            if (!URLUtil.isValidUrl(banner.linkUrl)) {
                Toast.makeText(
                    getActivity(),
                    getResources().getString(R.string.invalid_url),
                    Toast.LENGTH_LONG
                ).show();
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(banner.linkUrl)
                startActivity(
                    browserIntent
                )
            }
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Timber.e(activityNotFoundException)
            Toast.makeText(
                getActivity(),
                getResources().getString(R.string.no_app_to_open_link),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The two trackers are independent. Firebase logs only when the host is a
     * TransitionTimerActivity and the link is non-empty. Adobe logs only when the id parses as a
     * Long: "42" is tracked and "abc" is skipped silently.
     */
    private fun trackBannerClick(banner: Banner?) {
        val activity = getActivity()
        if (activity is TransitionTimerActivity && banner != null && !TextUtils.isEmpty(banner.linkUrl)) {
            val bundle = Bundle()
            bundle.putString("link", banner.linkUrl)
            activity.firebaseTracker.logEventWithParams("banner_click", bundle)
        }
        if (banner != null && banner.id != null) {
            banner.id!!.toLongOrNull()?.let { AdobeAnalyticsGateway.trackAdClick(it, banner.index) }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only the preorder request with RESULT_OK counts as a completed order; every other result
        // goes to the superclass.
        if (requestCode == REQUEST_CODE_PREORDER && resultCode == Activity.RESULT_OK) {
            GrabPromotionManager.onOrderCompleted()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val TAG: String = "BannerFragment"
        private val KEY_BANNER: String = "banner"
        private val REQUEST_CODE_PREORDER: Int = 0
        private val PREORDER_URL: String = "http://airport.example/preorder"

        @JvmStatic
        fun newInstance(banner: Banner?): BannerFragment {
            val fragment = BannerFragment()
            val args = Bundle()
            args.putParcelable(KEY_BANNER, banner)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * A static helper, so it receives the fragment explicitly to call its private tracking and
         * navigation methods.
         */
        private fun onBannerClick(banner: Banner?, fragment: BannerFragment, v: View?) {
            if (banner == null || TextUtils.isEmpty(banner.linkUrl)) {
                return
            }
            val url = banner.linkUrl
            // Tracking runs before either navigation path, and only for a banner with a non-empty
            // link.
            fragment.trackBannerClick(banner)
            if (PREORDER_URL.equals(url, ignoreCase = true)) {
                val intent: Intent = GrabPromotionIntent(fragment.context)
                fragment.startActivityForResult(intent, REQUEST_CODE_PREORDER)
            } else if (!TextUtils.isEmpty(banner.linkUrl)) {
                fragment.openBannerUrl(banner)
            }
        }
    }
}
