/*
 * Fills the shared detail-screen layout of a flight page. Subclasses call the bind and layout
 * helpers to fill the airline contact row, the code-share card, the weather card and the card
 * spacing from a FlightInfo and a UserJourneyResponse. The view binding is inflated in
 * onCreateView and kept in a lateinit field, so any helper that touches binding must run after
 * onCreateView or it throws UninitializedPropertyAccessException. The code-share and weather
 * binders also return early when the fragment's view is null. Each contact tap posts a
 * RefreshEvent on RxBus, records tracking, then hands off to a browser or dialer intent.
 */
package com.alterio.heathrow.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.adapter.WeatherBottomViewAdapter
import com.alterio.heathrow.adapter.WeatherSummaryAdapter
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.json.WeatherForeCast
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DialogTitles
import com.alterio.heathrow.util.PhoneUtils
import com.alterio.heathrow.util.RxBus
import d3.RefreshEvent
import e3.TrackingHelper
import e3.ViewUtils
import io.reactivex.rxjava3.disposables.c_2
import app.ui.binding.DetailScreenBinding
import app.resources.ResourceIds
import timber.log.Timber

abstract class BaseFlightDetailPageFragment : BaseFragment() {
    /**
     * Created in onCreate, and e() is called on it in every onPause; being lateinit, it must not
     * be touched before onCreate.
     */
    private lateinit var disposable: c_2
    private lateinit var binding: DetailScreenBinding

    /**
     * Exposes the binding to subclasses and other callers, but it is valid only once onCreateView
     * has run.
     */
    fun getBinding(): DetailScreenBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = c_2()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, and the field is only reassigned in onCreate, so later resumes keep
        // using this same instance.
        disposable.e()
    }

    protected fun postCallEvent() {
        // Sends a new RefreshEvent each time; every contact tap below calls this before its
        // tracking and its intent.
        RxBus.instance.send(RefreshEvent())
    }

    /**
     * A null airline hides the whole first row. Otherwise the name is set, and each of the three
     * contact buttons is shown with a click listener only when its value is not blank.
     */
    fun bindAirlineContacts(mFlightInfo: FlightInfo) {
        if (mFlightInfo.airline != null) {
            // Shown first and hidden again below if the airline has neither a website nor any
            // contact number.
            binding.firstRow.root.visibility = View.VISIBLE

            mFlightInfo.airline?.let { mAirline ->
                if (mAirline.name.isNullOrBlank().not()) {
                    binding.firstRow.textAirlineName.text = mAirline.name
                } else {
                    binding.firstRow.textAirlineName.text =
                        this.resources.getString(AppResources.StringRes.airline_name_fallback)
                }
                if (mAirline.websiteUrl.isNullOrBlank().not()) {
                    ViewUtils.show(binding.firstRow.viewAirlineWebsite)
                    // The listener captures this airline's URL at bind time, and binding again
                    // replaces the listener.
                    binding.firstRow.viewAirlineWebsite.setOnClickListener {
                        postCallEvent()
                        trackFlightEvent(mFlightInfo, "web", "general")
                        openSystemBrowser(mAirline.websiteUrl)
                    }
                } else {
                    ViewUtils.hide(binding.firstRow.viewAirlineWebsite)
                }
                if (mAirline.customerServiceContact.isNullOrBlank().not()) {
                    ViewUtils.show(binding.firstRow.viewCustomerService)
                    binding.firstRow.viewCustomerService.setOnClickListener {
                        postCallEvent()
                        trackFlightEvent(mFlightInfo, "phone", "customer service")
                        dialPhoneNumber(mAirline.customerServiceContact)
                        // Only the customer service tap also reports to Adobe analytics.
                        // dialPhoneNumber catches its own failures, so this still runs when no
                        // dialer opens.
                        AdobeAnalyticsGateway.trackContactAirline(mFlightInfo.airlineName, mFlightInfo.flightNumber)
                    }
                } else {
                    ViewUtils.hide(binding.firstRow.viewCustomerService)
                }
                if (mAirline.specialAssistanceContact.isNullOrBlank().not()) {
                    ViewUtils.show(binding.firstRow.viewSpecialAssistance)
                    binding.firstRow.viewSpecialAssistance.setOnClickListener {
                        postCallEvent()
                        trackFlightEvent(mFlightInfo, "phone", "special assistance")

                        dialPhoneNumber(mAirline.specialAssistanceContact)
                    }
                } else {
                    ViewUtils.hide(binding.firstRow.viewSpecialAssistance)
                }
                // Example: websiteUrl "" and both contacts null leave all three buttons hidden, so
                // the row is hidden rather than shown empty.
                if (mAirline.websiteUrl.isNullOrBlank() && mAirline.specialAssistanceContact.isNullOrBlank()
                    && mAirline.customerServiceContact.isNullOrBlank()
                ) {
                    binding.firstRow.root.visibility = View.GONE
                }
            }
        } else {
            binding.firstRow.root.visibility = View.GONE
        }
    }

    /**
     * Arrival flights use only the destination forecast, and only when its days list is non-null,
     * else null. Departures defer to selectWeatherForecast. Example: an arrival whose destination
     * days are null falls past both branches and returns null, whatever forHeathrow is.
     */
    private fun resolveWeatherForecast(
        flightInfo: FlightInfo,
        forHeathrow: Boolean
    ): WeatherForeCast? {
        return when {
            flightInfo.isArrivalFlight && flightInfo.destWeatherForeCast?.days != null
                -> flightInfo.destWeatherForeCast
            flightInfo.isArrivalFlight.not() -> selectWeatherForecast(flightInfo, forHeathrow)
            else -> null
        }
    }

    /**
     * forHeathrow picks the origin forecast, otherwise the destination one; either is returned
     * only when its days list is non-null.
     */
    private fun selectWeatherForecast(
        flightInfo: FlightInfo,
        forHeathrow: Boolean
    ): WeatherForeCast? = when {
        forHeathrow && flightInfo.originWeatherForeCast?.days != null
            -> flightInfo.originWeatherForeCast
        !forHeathrow && flightInfo.destWeatherForeCast?.days != null
            -> flightInfo.destWeatherForeCast
        else -> null
    }

    /**
     * The first value of interpretedCodeShares and flightIdentifier builds the visible
     * description. The second value builds its spoken content description. The card and divider
     * are shown only when the journey response holds a CODE_SHARE_FLIGHTS card.
     */
    protected fun bindCodeShares(
        interpretedCodeShares: Pair<String?, String?>,
        flightIdentifier: Pair<String?, String?>,
        userJourneyResponse: UserJourneyResponse?
    ) {
        //if a code share card is found in the response then show the card views, else hide them
        var mIsCodeShareCardFound = false
        // With no view, before onCreateView or after onDestroyView, nothing is bound and
        // visibility stays as it was.
        val rootView = view ?: return
        val mCodeShareCardLayout: View? = rootView.findViewById<View>(AppResources.Id.codeShareCardLayout)
        val divider: View? = rootView.findViewById<View>(AppResources.Id.codeShareDivider)

        val cards = userJourneyResponse?.mUserJourneyCardInfoList
        // A null or empty card list leaves the flag false, which hides the card and its divider
        // below.
        if (cards.isNullOrEmpty().not()) {
            for (mCard in cards!!) {
                // Every matching card is bound in turn, so if there are duplicates the last card's
                // texts are the ones that remain.
                if (mCard.cardIdentifier == "CODE_SHARE_FLIGHTS") {
                    mIsCodeShareCardFound = true
                    bindCodeShareText(
                        mCard.title,
                        mCard.defaultText,
                        interpretedCodeShares,
                        flightIdentifier
                    )
                    applyCodeShareHeading(
                        mCard.defaultText,
                        interpretedCodeShares,
                        flightIdentifier
                    )
                }
            }
        }
        if (mIsCodeShareCardFound) {
            mCodeShareCardLayout?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
        } else {
            mCodeShareCardLayout?.visibility = View.GONE
            divider?.visibility = View.GONE
        }
    }

    /**
     * Sets the header title from the card and the description from defaultText with its
     * placeholders filled. The text between strong tags is passed to DialogTitles.boldTag.
     */
    private fun bindCodeShareText(
        title: String,
        defaultText: String,
        mFlightIdAndCodeShareContenDesc: Pair<String?, String?>,
        flightIdentifier: Pair<String?, String?>
    ) {
        //Check code share card description with possible matched strings
        var mDescriptionText: String? = null
        // When the first code-share value is null, the description stays null and boldTag receives
        // null; the title is still set.
        if (mFlightIdAndCodeShareContenDesc.first != null) {
            val updatedDescription = defaultText.replace(
                "[FLIGHT_NUMBER]",
                flightIdentifier.first.toString()
            )
            // Commas gain a following space, so "BA123,AA456" becomes "BA123, AA456" in place of
            // the code-share placeholder.
            mDescriptionText = updatedDescription.replace(
                "[CODE_SHARE_FLIGHT_NUMBERS]",
                mFlightIdAndCodeShareContenDesc.first!!.replace(",", ", ")
            )
        }

        //set title header
        binding.headerSection.textTitle.text = title

        //set description, with the "strong" tagged parts in bold
        val descriptionText = binding.headerSection.textDescription
        if (descriptionText != null) {
            DialogTitles.boldTag(descriptionText, mDescriptionText, "strong", flightIdentifier)
        }
    }

    /**
     * Resolves which forecast to show, then fills a one-item header list with the first day and a
     * two-column grid with the remaining days. Views missing from the layout are skipped through
     * the nullable lookups.
     */
    protected fun bindWeatherCard(flightInfo: FlightInfo?, forHeathrow: Boolean) {
        val rootView = view ?: return
        if (flightInfo == null) return

        val forecast = resolveWeatherForecast(flightInfo, forHeathrow)
        val noWeatherCard: View? = rootView.findViewById<View>(AppResources.Id.layoutNoWeatherDetails)
        val textViewSummaryTitle: TextView? = rootView.findViewById<TextView>(AppResources.Id.text_weather_summary_label)
        val recyclerViewSummaryContentHeader: RecyclerView? =
            rootView.findViewById<RecyclerView>(AppResources.Id.weather_summary_header_recycler_view)
        val textViewBottomTitle: TextView? = rootView.findViewById<TextView>(AppResources.Id.text_weeklyforecast)
        val recyclerViewSummaryContentBottom: RecyclerView? =
            rootView.findViewById<RecyclerView>(AppResources.Id.weather_summary_bottom_recycler_view)

        if (forecast != null) {
            // The layoutNoWeatherDetails view is shown whenever a forecast resolves, and hidden
            // only in the final else when none does.
            noWeatherCard?.also { ViewUtils.show(it) }
            val mCityName = flightInfo.destAirport?.city?.name
            // A null or blank destination city name uses the plain summary title instead of the
            // city variant.
            if (!mCityName.isNullOrBlank()) {
                textViewSummaryTitle?.also {
                    val resource = this.resources.getString(AppResources.StringRes.weather_summary_title_with_city)
                    // The city token is swapped for the name, e.g. a template holding {city} with
                    // city Paris shows Paris in its place.
                    it.text = resource.replace(CITY_PLACEHOLDER, mCityName)
                }
            } else {
                textViewSummaryTitle?.also { it.text = this.resources.getString(AppResources.StringRes.weather_summary_title) }
            }

            val days = forecast.days
            if (!days.isNullOrEmpty()) {
                // Only the first day feeds the header; e.g. five days give one header item and
                // four grid items.
                val mWeatherSummaryList = arrayListOf(days[0])
                val weatherSummaryAdapter = WeatherSummaryAdapter(
                    mWeatherSummaryList,
                    HeathrowApplication.getAppContext()
                )
                val layoutManager = LinearLayoutManager(context)
                recyclerViewSummaryContentHeader?.also { it.layoutManager = layoutManager }
                recyclerViewSummaryContentHeader?.also { it.adapter = weatherSummaryAdapter }
                textViewSummaryTitle?.also { it.visibility = View.VISIBLE }
                recyclerViewSummaryContentHeader?.also { it.visibility = View.VISIBLE }

                if (days.size > 1) {
                    // Copying keeps removeAt from shortening forecast.days itself.
                    val mForeCastList = ArrayList(days)
                    mForeCastList.removeAt(0)
                    val weatherBottomViewAdapter =
                        WeatherBottomViewAdapter(mForeCastList, HeathrowApplication.getAppContext())
                    var layoutMgrBottom: GridLayoutManager? = null
                    // Two columns: four remaining days fill two rows, while three leave a single
                    // item in the last row.
                    layoutMgrBottom = GridLayoutManager(context, 2)

                    recyclerViewSummaryContentBottom?.also { it.layoutManager = layoutMgrBottom }
                    recyclerViewSummaryContentBottom?.also { it.adapter = weatherBottomViewAdapter }

                    // The header title and list are set VISIBLE for any non-empty forecast, and
                    // this branch also shows them alongside the bottom title and grid.
                    textViewSummaryTitle?.also { it.visibility = View.VISIBLE }
                    recyclerViewSummaryContentHeader?.also { it.visibility = View.VISIBLE }
                    textViewBottomTitle?.also { it.visibility = View.VISIBLE }
                    recyclerViewSummaryContentBottom?.also { it.visibility = View.VISIBLE }
                } else {
                    // A single-day forecast hides the bottom title and grid, which may still hold
                    // an adapter from an earlier bind.
                    textViewBottomTitle?.also { it.visibility = View.GONE }
                    recyclerViewSummaryContentBottom?.also { it.visibility = View.GONE }
                }
            } else {
                // A forecast with a null or empty days list keeps the outer card shown but hides
                // all four inner parts.
                textViewSummaryTitle?.also { it.visibility = View.GONE }
                recyclerViewSummaryContentHeader?.also { it.visibility = View.GONE }
                textViewBottomTitle?.also { it.visibility = View.GONE }
                recyclerViewSummaryContentBottom?.also { it.visibility = View.GONE }
            }
        } else {
            noWeatherCard?.also { ViewUtils.hide(it) }
        }
    }

    /**
     * Tracks only when the airline name, the flight number and getFirebaseTracker() are all
     * non-null; otherwise the tap goes unrecorded without any error.
     */
    fun trackFlightEvent(mFlightInfo: FlightInfo, channel: String, intent: String) {
        mFlightInfo.airlineName?.let { mAirlineName ->
            mFlightInfo.flightNumber?.let { mFlightNumber ->
                getFirebaseTracker()?.apply {
                    TrackingHelper.trackEvent(
                        this,
                        channel,
                        intent,
                        mAirlineName,
                        mFlightNumber,
                        mFlightInfo.getScheduledLocalDateTime()
                    )
                }
            }
        }
    }

    /**
     * Builds the content-description text from the second code-share value. Unlike the visible
     * text, commas in it are left without added spaces.
     */
    private fun applyCodeShareHeading(
        defaultText: String,
        mFlightIdAndCodeShareContenDesc: Pair<String?, String?>,
        flightIdentifier: Pair<String?, String?>
    ) {
        val mDescriptionText = if (mFlightIdAndCodeShareContenDesc.second != null) {
            defaultText
                .replace("[FLIGHT_NUMBER]", flightIdentifier.second.toString())
                .replace("[CODE_SHARE_FLIGHT_NUMBERS]", mFlightIdAndCodeShareContenDesc.second!!)
        } else {
            null
        }

        // API 28 and above set the heading flag directly and replace the description's content
        // description, which is null when the second value is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.headerSection.textTitle.accessibilityHeading = true
            binding.headerSection.textDescription.contentDescription =
                DialogTitles.addText(
                    mDescriptionText,
                    "strong"
                )
        } else {
            // Below API 28 only the heading flag is set, through the compat helper; the
            // description's content description is left unchanged.
            ViewCompat.setAccessibilityHeading(binding.headerSection.textTitle, true)
        }
    }

    companion object {
        /**
         * Token replaced with the destination city name in the weather summary title.
         */
        const val CITY_PLACEHOLDER = "{city}"
    }

    /**
     * Cancelled flights use cancelled_card_spacing for the weather card margin and tile padding,
     * and cancelled_tiles_margin for the tile margin. Other flights use the card_margin,
     * tiles_margin and tiles_padding dimensions.
     */
    fun applyCardPadding(isCancelledFlight: Boolean) {
        if (isCancelledFlight) {
            // With no context, for example when detached, none of the margins or padding change.
            context?.resources?.also {
                // getDimension returns pixels as a float, and toInt truncates them, so 16.8
                // becomes 16.
                val w = it.getDimension(AppResources.DimenRes.cancelled_card_spacing).toInt()
                ViewUtils.setMargin(binding.weatherInfoCard, w)
            }
            context?.resources?.also {
                val p = it.getDimension(AppResources.DimenRes.cancelled_tiles_margin).toInt()
                ViewUtils.setMargin(binding.insertStageTilesView, p)
            }
            context?.resources?.also {
                val p = it.getDimension(AppResources.DimenRes.cancelled_card_spacing).toInt()
                binding.insertStageTilesView.setPadding(p, p, p, p)
            }
        } else {
            context?.resources?.also {
                val w = it.getDimension(ResourceIds.NumericIds.card_margin).toInt()
                ViewUtils.setMargin(binding.weatherInfoCard, w)
            }
            context?.resources?.also {
                val p = it.getDimension(ResourceIds.NumericIds.tiles_margin).toInt()
                ViewUtils.setMargin(binding.insertStageTilesView, p)
            }
            context?.resources?.also {
                val p = it.getDimension(ResourceIds.NumericIds.tiles_padding).toInt()
                binding.insertStageTilesView.setPadding(p, p, p, p)
            }
        }
    }

    /**
     * Replaces the weather card margin alone, so calling it after applyCardPadding overrides the
     * margin that call set.
     */
    fun applyWeatherCardMargin() {
        context?.resources?.also {
            val w = it.getDimension(ResourceIds.NumericIds.weather_card_margin).toInt()
            ViewUtils.setMargin(binding.weatherInfoCard, w)
        }
    }

    /**
     * Opens the dialer for the given number; any failure is reported to the user instead of
     * crashing.
     */
    fun dialPhoneNumber(phoneNumber: String?) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // places the call and no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = PhoneUtils.toTelUri(phoneNumber)
            startActivity(intent)
        } catch (e: Exception) {
            // Any exception, such as no app handling the intent, shows the dial_failed_message
            // toast and logs the message at debug level.
            Toast.makeText(context, this.getString(AppResources.StringRes.dial_failed_message), Toast.LENGTH_LONG)
                .show()
            Timber.d(e.localizedMessage)
        }
    }
}
