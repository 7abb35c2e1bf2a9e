/*
 * Fills two image-and-caption tiles from the first two entries of a carousel list: entry 0 goes to
 * the first tile with restaurant placeholders and entry 1 goes to the second with shop
 * placeholders. The second tile is bound before the first. For a present entry, the tile loads the
 * square image through Glide, sets the caption and gets a click listener. The listener posts a
 * RefreshEvent, records an analytics page view and starts a ShopListingIntent for "RESTAURANTS" or
 * "SHOP", adding the terminal when one is given. A missing entry resets its tile to the
 * placeholder with no caption, no ripple and no click action. An empty list hides the whole
 * layout.
 */
package com.alterio.heathrow.doortogate.enjoyheathrow

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.ShopListingIntent
import com.alterio.heathrow.json.EnjoyHeathrowBottomCarousel
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.RxBus
import com.alterio.heathrow.view.AspectRatioImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.ImageCaptionBinding
import events.RefreshEvent
import timber.log.Timber

fun bindCarousel(
    mBottomCarouselResponse: ArrayList<EnjoyHeathrowBottomCarousel>,
    layout: LinearLayout?,
    firstBinding: ImageCaptionBinding?,
    secondBinding: ImageCaptionBinding?,
    terminal: String?,
    mFlightInfo: FlightInfo
) {
    var imageView1: AspectRatioImageView? = firstBinding?.imageView
    var imageView2: AspectRatioImageView? = secondBinding?.imageView
    var imageView1Title: TextView? = firstBinding?.captionView
    var imageView2Title: TextView? = secondBinding?.captionView

    // On an empty list, only the layout visibility changes; the tiles are left as they were.
    if (mBottomCarouselResponse.size == 0) {
        layout?.visibility = View.GONE
        return
    }

    layout?.visibility = View.VISIBLE
    // True only when the list has at least two entries. With one entry, the second tile takes the
    // else branch and the first tile is still bound.
    if (hasSecondBanner(mBottomCarouselResponse)) {
        secondBinding?.root?.visibility = View.VISIBLE
        layout?.context?.let {
            Glide.with(it)
                .load(mBottomCarouselResponse[1].squareBannerImageUrl)
                .placeholder(AppResources.DrawableIds.shop_placeholder)
                .error(AppResources.DrawableIds.shop_placeholder)
                .listener(object : RequestListener<Drawable> {

                    // Returning false leaves Glide to put the drawable into imageView2 itself; the
                    // listener only adjusts the foreground.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The ripple foreground is added only once a real image has loaded, so a
                        // failed or placeholder tile shows no press feedback.
                        imageView2?.foreground =
                            ResourcesCompat.getDrawable(
                                it.resources,
                                AppResources.DrawableIds.ripple,
                                null
                            )

                        return false

                    }

                    override fun onLoadFailed(
                        glideException: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        imageView2?.foreground = null

                        return false
                    }

                })
                .into(imageView2!!)
        }
        // A null or empty title gives an empty caption.
        imageView2Title?.text =
            if (!TextUtils.isEmpty(mBottomCarouselResponse[1].title)) mBottomCarouselResponse[1].title else ""
        bindShopClick(terminal, secondBinding?.root, mBottomCarouselResponse, mFlightInfo.isArrivalFlight())
    } else {
        // Clearing the view's Glide request stops an earlier load from replacing the placeholder
        // set on the next line.
        imageView2?.let { Glide.with(it.context).clear(it) }
        imageView2?.setImageResource(AppResources.DrawableIds.shop_placeholder)
        imageView2Title?.text = ""
        imageView2?.foreground = null
        // The tile stays visible as an inert placeholder; removing the listener stops clicks from
        // opening the shop listing left over from an earlier binding.
        secondBinding?.root?.visibility = View.VISIBLE
        secondBinding?.root?.setOnClickListener(null)
    }

    // True for one or more entries, which is always the case here because the empty case has
    // already returned.
    if(hasFirstBanner(mBottomCarouselResponse)) {
        firstBinding?.root?.visibility = View.VISIBLE
        firstBinding?.root?.context?.let {
            Glide.with(it)
                .load(mBottomCarouselResponse[0].squareBannerImageUrl)
                .placeholder(AppResources.DrawableIds.restaurant_placeholder)
                .error(AppResources.DrawableIds.restaurant_placeholder)
                .listener(object : RequestListener<Drawable> {

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // This mirrors the second tile: the ripple is shown on success and removed
                        // on failure, and returning false lets Glide set the image.
                        imageView1?.foreground =
                            ResourcesCompat.getDrawable(
                                it.resources,
                                AppResources.DrawableIds.ripple,
                                null
                            )

                        return false

                    }

                    override fun onLoadFailed(
                        glideException: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        imageView1?.foreground = null

                        return false
                    }

                })
                .into(imageView1!!)
        }
        imageView1Title?.text =
            if (!TextUtils.isEmpty(mBottomCarouselResponse[0].title)) mBottomCarouselResponse[0].title else ""

        bindRestaurantsClick(terminal, firstBinding?.root, mBottomCarouselResponse, mFlightInfo.isArrivalFlight())
    } else {
        // Unlike the second tile, this branch does not clear a pending Glide request before
        // setting the placeholder.
        imageView1?.setImageResource(AppResources.DrawableIds.restaurant_placeholder)
        imageView1Title?.text =""
        imageView1?.foreground = null
        firstBinding?.root?.visibility = View.VISIBLE
        firstBinding?.root?.setOnClickListener(null)
    }
}

/**
 * Returns true for a list of size 1 or more.
 */
private fun hasFirstBanner(list: ArrayList<EnjoyHeathrowBottomCarousel>): Boolean {
    if (list.size == 0) return false
    return list.size > 0
}
/**
 * Returns true for a list of size 2 or more; for example, size 1 gives false.
 */
private fun hasSecondBanner(list: ArrayList<EnjoyHeathrowBottomCarousel>): Boolean {
    if (list.size == 0) return false
    return list.size > 1
}

// Posts a refresh event on the app bus.
private fun postRefreshEvent() {
    RxBus.getInstance().send(RefreshEvent())
}

private fun bindRestaurantsClick(terminal: String?, view: View?, list: ArrayList<EnjoyHeathrowBottomCarousel>, isArrivalFlight: Boolean) {
    // When the entry is missing, no listener is attached here; bindCarousel's else branch is what
    // removes an old one.
    if (!hasFirstBanner(list)) {
        Timber.d("Restaurants object is blank")
        return
    }
    // With no filter the unfiltered listing opens. Otherwise terminal is passed along with the
    // negation of isArrivalFlight.
    if (terminal == null || terminal.isEmpty()) {
        // The captured view supplies the context that starts the activity, while the clicked view
        // supplies the context for building the intent.
        view?.setOnClickListener { openRestaurants(view, it) }
    } else
        view?.setOnClickListener { openRestaurantsWithFilter(view, terminal, isArrivalFlight, it) }
}

private fun openRestaurants(view: View, clickedView: View) {
    // The order is: post the refresh event, record the page view, then start the listing activity.
    postRefreshEvent()
    AdobeAnalyticsGateway.trackPageView("restaurant")
    view.context.startActivity(ShopListingIntent(clickedView.context, "RESTAURANTS"))

}

private fun openRestaurantsWithFilter(
    view: View, terminal: String, isArrivalFlight: Boolean, clickedView: View
) {
    postRefreshEvent()
    AdobeAnalyticsGateway.trackPageView("restaurant")
    view.context.startActivity(ShopListingIntent(clickedView.context, "RESTAURANTS", terminal, !isArrivalFlight))

}

private fun bindShopClick(terminal: String?, view: View?, list: ArrayList<EnjoyHeathrowBottomCarousel>, isArrivalFlight: Boolean) {
    if(!hasSecondBanner(list)) {
        Timber.d("Shop object is blank")
        return
    }
    // This uses the same null-or-empty test as the restaurant branch, so a blank terminal opens
    // the unfiltered shop listing.
    if (terminal.isNullOrEmpty())
        view?.setOnClickListener { openShops(view, it) }
    else
        view?.setOnClickListener { openShopsWithFilter(view, terminal, isArrivalFlight, it) }
}

private fun openShops(view: View, clickedView: View) {
    postRefreshEvent()
    AdobeAnalyticsGateway.trackPageView("shopping")
    // The safe call skips starting the activity when the view has no context.
    view.context?.startActivity(ShopListingIntent(clickedView.context, "SHOP"))

}

private fun openShopsWithFilter(view: View, terminal: String, isArrivalFlight: Boolean, clickedView: View) {
    postRefreshEvent()
    AdobeAnalyticsGateway.trackPageView("shopping")
    // As with restaurants, the terminal and the negated arrival flag are passed to the intent.
    view.context?.startActivity(ShopListingIntent(clickedView.context, "SHOP", terminal, !isArrivalFlight))

}
