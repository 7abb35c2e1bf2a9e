/*
 * Builds the enjoy-the-airport tile into the card body and fills it from the journey response and
 * the flight. handleMainStatusView inflates the tile and keeps its heading, banner pager, bottom
 * row and restaurant and shop captions; the update methods only write to those through safe calls,
 * so before it runs, or if inflation gives no view, they change nothing. The bottom carousel needs
 * both the journey response and the flight, so whichever update comes second binds it.
 */
package com.alterio.heathrow.doortogate.enjoyheathrow

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.binding.BannerView
import app.ui.binding.ImageCaptionBinding
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.flight.detail.FlightDetailFragmentDTG
import com.alterio.heathrow.json.EnjoyHeathrowTopCarousel
import com.alterio.heathrow.json.UserJourneyResponse
import timber.log.Timber

/** The Enjoy-the-airport tile: the journey's banner carousel and its restaurant and shop tiles, under the card's title. */
class EnjoyHeathrowTileHandler(
    context: Context?,
    lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager?,
    private val cardIdentifier: String
) : BaseTileHandler(context, lifecycle), EnjoyHeathrowFragment.ClickListener {
    private var headingTextView: TextView? = null
    private var bannerPager: EnjoyHeathrowBannerPager? = null
    private var bottomLayout: LinearLayout? = null
    private var restaurants: ImageCaptionBinding? = null
    private var shops: ImageCaptionBinding? = null

    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        // Without an inflated view every field stays null and nothing is added to the body.
        val view = inflateView(AppResources.Layout.enjoy_heathrow_tile) ?: return
        headingTextView = view.findViewById(AppResources.Id.enjoy_heathrow_heading)
        // The pager adapter gets this tile as its click listener.
        bannerPager = EnjoyHeathrowBannerPager(BannerView.bind(view.findViewById(AppResources.Id.enjoy_heathrow_banner)),
            EnjoyHeathrowPagerAdapter(fragmentManager, null, this))
        bottomLayout = view.findViewById(AppResources.Id.enjoy_heathrow_bottom)
        restaurants = ImageCaptionBinding.bind(view.findViewById(AppResources.Id.enjoy_heathrow_restaurants))
        shops = ImageCaptionBinding.bind(view.findViewById(AppResources.Id.enjoy_heathrow_shops))
        mainContentBodyView?.addView(view)
    }

    override fun updateJourneyResponse(journeyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(journeyResponse)
        // The heading is the title of the first journey card whose identifier equals this tile's
        // key; with no match it is set to null and shows empty.
        headingTextView?.text = journeyResponse.mUserJourneyCardInfoList?.firstOrNull { it.cardIdentifier == cardIdentifier }?.title
        // A response without a top carousel leaves the current banners as they were.
        journeyResponse.enjoyHeathrowTopCarousel?.let { bannerPager?.setBanners(it) }
        getFlightInfo()?.let {
            // A missing bottom carousel is bound as an empty list; the terminal comes from
            // journeyTerminal, e.g. the destination terminal for an arriving flight.
            bindCarousel(journeyResponse.enjoyHeathrowBottomCarousel ?: arrayListOf(), bottomLayout, restaurants, shops,
                FlightDetailFragmentDTG.journeyTerminal(it), it)
        }
    }

    /** The restaurant and shop tiles lead to the listings of the flight's terminal. */
    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        // A flight arriving before any journey response binds nothing.
        val journeyResponse = getUserJourneyResponse() ?: return
        bindCarousel(journeyResponse.enjoyHeathrowBottomCarousel ?: arrayListOf(), bottomLayout, restaurants, shops,
            FlightDetailFragmentDTG.journeyTerminal(flightInfo), flightInfo)
    }

    override fun onCarouselClicked(carousel: EnjoyHeathrowTopCarousel) {
        // A banner tap only logs its title.
        Timber.d("Enjoy-the-airport banner %s", carousel.title)
    }
}
