/*
 * Builds the home tab from several sources. A presenter observes the view lifecycle and calls back
 * into this view to show progress, messages, banners, guides and the next saved flight, while the
 * emergency icon and weather load through their own helpers. Showing a flight stores its journey
 * terminal in terminalCode, embeds a flight card fragment and loads eat and shop carousels
 * filtered to that terminal. Every carousel is a horizontal list with page snapping, a row of
 * indicator dots for its item count and a scroll listener for paging. Taps open shop listings, a
 * shop panel or the door-to-gate flight screen.
 */
package com.alterio.heathrow.home

import android.app.Activity
import android.content.Context
import com.alterio.heathrow.flight.detail.FlightDetailFragmentDTG
import com.alterio.heathrow.intent.FlightDetailsIntent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding
import app.ui.binding.FragmentHomeBinding
import com.alterio.heathrow.R
import com.alterio.heathrow.adapter.SocialMediaAdapter
import com.alterio.heathrow.banner.Banner
import com.alterio.heathrow.banner.Banners
import com.alterio.heathrow.banner.GuideAdapter
import com.alterio.heathrow.banner.HomeSectionAdapter
import com.alterio.heathrow.banner.HomeSectionCardAdapter
import com.alterio.heathrow.banner.homescreenbanner.HomeBannerAdapter
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.fragment.ShopDetailTabFragment
import com.alterio.heathrow.fragment.dialog.ShopPanel
import com.alterio.heathrow.intent.ShopListingIntent
import com.alterio.heathrow.locuslab.Shop
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.BaseFragment
import com.alterio.heathrow.intent.NotificationCentreIntent
import com.alterio.heathrow.json.HomeScreenDTO
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The HOME tab: banners, the next saved flight's card, the guide sections of its journey, weather
 * and the emergency-alert icon, which opens the notification centre.
 */
class HomeFragment : BaseFragment(), HomeFragmentContract.View, HomeFlightFragment.JourneyClickListener,
    GuideAdapter.ItemClickListener, HomeSectionAdapter.ItemClickListener {

    lateinit var binding: FragmentHomeBinding
    /**
     * Set in onAttach and cleared in onDetach. Asynchronous shop results check it, so nothing is
     * built once the fragment is detached.
     */
    var hostActivity: Activity? = null
    var lastBannerCardPosition = -1
    var lastTravelCardPosition = -1
    var lastEatCardPosition = -1
    var lastShopCardPosition = -1
    private var shopPanel: ShopPanel? = null
    private var presenter: HomePresenter? = null
    /**
     * The guide list last passed to showGuide. onGuideClick changes their selected flags.
     */
    private var guides: List<HomeScreenDTO.Guide> = emptyList()
    /**
     * Maps each guide's cardIdentifier to its section view so onGuideClick can scroll to it.
     * showGuide rebuilds it on each call.
     */
    private val sectionViews = HashMap<String, View>()
    /**
     * Stays empty until showFlightInfo sets it. The shop carousels, view-all and guide cards use
     * it.
     */
    private var terminalCode = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val airportRepository = AirportRepository(context)
        // The emergency icon opens the notification centre, and its count is loaded separately
        // from the presenter.
        binding.emergencyIcon.setOnClickListener { startActivity(NotificationCentreIntent(context)) }
        HomeEmergencyIconController(binding).loadEmergencyCount(airportRepository, HeathrowPreference(context))
        WeatherUpdater(binding.weatherText, viewLifecycleOwner.lifecycle).fetchWeather(airportRepository)
        // The lambda reads the saved flights from the database only when the presenter calls it.
        val presenter = HomePresenter(this, airportRepository, FlightRepository(context)) {
            FlightQuery((context.applicationContext as HeathrowApplication).databaseHelper).getMyFlights()
        }
        this.presenter = presenter
        // Observing the view lifecycle, not the fragment's, ties the presenter to this view's
        // lifetime.
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        binding.messageText.text = message
        binding.messageText.visibility = View.VISIBLE
    }

    override fun onNoInternetError(vararg args: Any) = showMessage(getString(R.string.home_no_internet))

    /** No saved flight to come: the flight card is removed. */
    override fun showEmptyState() {
        // commitAllowingStateLoss avoids the exception a normal commit throws once the state is
        // saved.
        binding.flightTitle.visibility = View.GONE
        childFragmentManager.findFragmentById(R.id.home_flight_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun showFlightNumber(flightNumber: String) {
        binding.flightTitle.text = getString(R.string.home_next_flight, flightNumber)
        binding.flightTitle.visibility = View.VISIBLE
    }

    override fun showFlightInfo(flightInfo: FlightInfo) {
        // The terminal is set before the shop sections load, because they copy terminalCode.
        terminalCode = FlightDetailFragmentDTG.journeyTerminal(flightInfo)
        // The second argument is true when the flight has a connected flight.
        val card = HomeFlightFragment.newInstance(flightInfo, flightInfo.getConnectedFlight() != null, flightInfo)
        card.setJourneyClickListener(this)
        childFragmentManager.beginTransaction().replace(R.id.home_flight_container, card).commitAllowingStateLoss()
        showShopSection(binding.eatSection, "eat", "EAT", R.string.home_eat_title)
        showShopSection(binding.shopSection, "shop", "SHOP", R.string.home_shop_title)
    }

    /** The eat or shop carousel: the flight's terminal's shops from the backend, then "view all". */
    private fun showShopSection(section: app.ui.binding.HomeSectionBinding, category: String, name: String, title: Int) {
        // The terminal is copied at request time, so the result is filtered by the terminal that
        // made the request even if terminalCode changes before it arrives.
        val terminal = terminalCode
        CmsRepository(context).getShops(category).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<Shop.ShopList>() {
                override fun onNext(shopList: Shop.ShopList) {
                    val activity = hostActivity ?: return
                    // Shops are matched on a "Terminal " label. For example, terminal "5" gives
                    // "Terminal 5".
                    val shops = ShopDetailTabFragment.filterShops(shopList, "Terminal $terminal", null)
                    section.root.visibility = if (shops.isEmpty()) View.GONE else View.VISIBLE
                    // With no shops, the section stays hidden and nothing is built.
                    if (shops.isEmpty()) return
                    section.titleText.text = getString(title)
                    val snapHelper = carousel(section.list)
                    // A placeholder shop with category such as "eat-all" is appended as the last
                    // card, and the count of real shops is passed separately. For example, 4 shops
                    // give 5 items and a count of 4.
                    section.list.adapter = HomeSectionAdapter(activity, ArrayList(shops + Shop(category = "$category-all")), this@HomeFragment,
                        shops.size, terminal, if (category == "eat") "RESTAURANTS" else "SHOP")
                    val indicators = Ref.ObjectRef<Array<ImageView>?>()
                    // Dots are made only for the real shops, not for the view-all card. The
                    // holder, not the array, goes to the scroll listener.
                    indicators.element = createIndicators(section.indicators, shops.size)
                    section.list.addOnScrollListener(SectionScrollListener(section.list, name, this@HomeFragment, indicators, shops, snapHelper))
                    // Starts with the first shop's dot selected and its image as the background.
                    applyGradient(section.root, indicators.element, activity, shops, 0)
                }
            })
    }

    /** Marks the shown card's dot and puts its image behind the carousel. */
    fun applyGradient(section: View, imageViews: Array<ImageView>?, activity: Activity, shops: List<Shop>, position: Int) {
        selectIndicator(imageViews, position)
        // A position past the shops, such as 4 when there are 4 shops, dims every dot and loads no
        // image.
        val url = shops.getOrNull(position)?.imageUrl ?: return
        Glide.with(activity).load(url).into(section.findViewById<ImageView>(R.id.section_background_image))
    }

    override fun onMultiLocationClick(position: Int, type: Int) {}

    /**
     * "EAT" maps to the restaurant listing, and any other type maps to the shop listing.
     */
    override fun onViewAllClick(type: String) =
        startActivity(ShopListingIntent(requireContext(), if (type == "EAT") "RESTAURANTS" else "SHOP", terminalCode, false))

    override fun onShopOpened(shop: Shop, isMultiLocation: Boolean, terminalCode: String, section: String) {
        // Any open shop panel is hidden before leaving.
        shopPanel?.hidePanel()
        startActivity(ShopListingIntent(requireContext(), section, terminalCode, false, shop.id))
    }

    /** A shop of several locations: its locations in a panel over the screen. */
    override fun onShopSelected(shop: Shop, itemClickListener: HomeSectionAdapter.ItemClickListener, terminalCode: String,
                                isMultiLocation: Boolean, section: String, isActionClicked: Boolean) {
        // The panel is created once, on a new layout added to the activity's content frame, and
        // then reused for later selections.
        val panel = shopPanel ?: ShopPanel(null, LinearLayout(requireContext()).also {
            requireActivity().findViewById<FrameLayout>(android.R.id.content).addView(it)
        }, requireContext()).also { shopPanel = it }
        panel.bindShop(shop, itemClickListener, terminalCode, isMultiLocation, section, true)
    }

    override fun onJourneySelected(flightInfo: FlightInfo, isRelatedFlightAvailable: Boolean) {
        // With a related flight, the details open with its connected flight linked. Otherwise they
        // open for this flight alone.
        if (isRelatedFlightAvailable) onConnectingFlightClick(flightInfo, true) else myFlightClick(flightInfo)
    }

    override fun myFlightClick(flightInfo: FlightInfo) = openDoorToGate(flightInfo, null)

    override fun onConnectingFlightClick(flight: FlightInfo, linkFlight: Boolean) =
        openDoorToGate(flight, if (linkFlight) flight.getConnectedFlight() else null)

    /** The flight's door-to-gate details (the flight details screen in door-to-gate mode). */
    private fun openDoorToGate(flight: FlightInfo, connectedFlight: FlightInfo?) {
        // Sets this preference value before opening the door-to-gate details.
        HeathrowPreference(requireContext()).flowFromHomeFragment = "HomeFragment"
        startActivity(FlightDetailsIntent(requireContext(), flight, connectedFlight, isDoorToGate = true))
    }

    override fun showBanners(banners: Banners) {
        val section = binding.bannerSection
        val list: List<Banner> = banners.bannerList
        val snapHelper = carousel(section.list)
        section.list.adapter = HomeBannerAdapter(requireActivity(), list)
        val indicators = Ref.ObjectRef<Array<ImageView>?>()
        indicators.element = createIndicators(section.indicators, list.size)
        section.list.addOnScrollListener(BannerScrollListener(section.list, this, indicators, list, snapHelper))
        // Selects the first dot and loads the first banner's image into the primary background.
        updateBannerIndicators(indicators.element, requireActivity(), list, 0)
        // The first banner's image also goes to the dimmed background target.
        list.firstOrNull()?.imageUrl?.let { Glide.with(this).load(it).into(DimmedBackgroundTarget(section)) }
    }

    /** Marks the shown banner's dot and puts its image behind the carousel. */
    fun updateBannerIndicators(imageViews: Array<ImageView>?, activity: Activity, banners: List<Banner>, position: Int) {
        selectIndicator(imageViews, position)
        val url = banners.getOrNull(position)?.imageUrl ?: return
        Glide.with(activity).load(url).into(PrimaryBackgroundTarget(binding.bannerSection))
    }

    /**
     * For guide content carousels only the dot changes. The background stays the one set in
     * showGuide.
     */
    fun updateContentIndicators(imageViews: Array<ImageView>?, context: Context, dataList: List<HomeScreenDTO.Data>, position: Int) {
        selectIndicator(imageViews, position)
    }

    override fun showGuide(guidePost: HomeScreenDTO.GuideList, text: String, isBrandLogo: Boolean) {
        // A null guide list becomes empty, which leaves no sections.
        guides = guidePost.guideList.orEmpty()
        binding.guideTabs.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.guideTabs.list.adapter = GuideAdapter(guides, this)
        binding.guideTabs.root.contentDescription = text
        // The old sections and the map are cleared, so each call rebuilds the sections instead of
        // adding to them.
        binding.sectionsContainer.removeAllViews()
        sectionViews.clear()
        val terminal = terminalCode
        for (guide in guides) {
            val section = BannerBinding.inflate(layoutInflater, binding.sectionsContainer, true)
            sectionViews[guide.cardIdentifier] = section.root
            section.titleText.text = guide.title
            val data = ArrayList(guide.data.orEmpty())
            val snapHelper = carousel(section.list)
            // The section background comes from the first data item that has a background image
            // URL.
            val image = data.firstNotNullOfOrNull { it.backgroundImageUrl }
            // SOCIAL_MEDIA sections get no dots and no scroll listener. Every other type gets
            // both.
            when (guide.type) {
                "SOCIAL_MEDIA" -> {
                    section.list.adapter = SocialMediaAdapter(requireContext(), data)
                    image?.let { Glide.with(this).load(it).into(FadedBackgroundTarget(section)) }
                }
                else -> {
                    section.list.adapter = HomeSectionCardAdapter(requireContext(), data, terminal)
                    val indicators = Ref.ObjectRef<Array<ImageView>?>()
                    indicators.element = createIndicators(section.indicators, data.size)
                    section.list.addOnScrollListener(ContentScrollListener(section.list, this, indicators, data, snapHelper))
                    selectIndicator(indicators.element, 0)
                    image?.let { Glide.with(this).load(it).into(SecondaryBackgroundTarget(section)) }
                }
            }
        }
        // The tab strip's background comes from the first guide's first data item that has an
        // image.
        guides.firstOrNull()?.data?.firstNotNullOfOrNull { it.backgroundImageUrl }?.let {
            Glide.with(this).load(it).into(ThumbnailBackgroundTarget(binding.guideTabs))
        }
    }

    /** Selects the guide's tab and scrolls its section into view. */
    override fun onGuideClick(guideId: String) {
        // Only the matching guide is marked 1, and the whole tab list is redrawn.
        guides.forEach { it.selected = if (it.cardIdentifier == guideId) 1 else 0 }
        binding.guideTabs.list.adapter?.notifyDataSetChanged()
        // The section's top is relative to the container, so the container's top is added. For
        // example, a container at 800 and a section at 300 scroll to 1100.
        sectionViews[guideId]?.let { binding.root.smoothScrollTo(0, binding.sectionsContainer.top + it.top) }
    }

    private fun carousel(list: RecyclerView): PagerSnapHelper {
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // attachToRecyclerView throws if the list already has a fling listener, so clearing it
        // lets a list be set up again.
        list.onFlingListener = null
        return PagerSnapHelper().also { it.attachToRecyclerView(list) }
    }

    private fun createIndicators(container: LinearLayout, count: Int): Array<ImageView> {
        container.removeAllViews()
        // Dots are made only when there is more than one item. A count of 1 gives an empty array
        // and no dots, while 3 gives 3 dots.
        return Array(if (count > 1) count else 0) {
            ImageView(container.context).also { dot ->
                dot.setImageResource(R.drawable.home_indicator)
                container.addView(dot)
            }
        }
    }

    private fun selectIndicator(imageViews: Array<ImageView>?, position: Int) {
        // The dot at position is fully opaque and the rest are 0.4. A position outside the array
        // dims all of them.
        imageViews?.forEachIndexed { i, dot -> dot.alpha = if (i == position) 1f else 0.4f }
    }
}
