/*
 * Drives the flight search screen: the query in the search view, the date held by a DateController
 * and the arrival/departure radio choice are handed to FlightSearchPresenter, which answers
 * through the View contract with results, errors, progress or dialogs. Arguments read in onCreate
 * pick the mode: a plain search, a connecting flight, or a returning flight. The last two change
 * the toolbar title, lock the radio group and, for returns, prefill the query from the previous
 * flight's airport. setup builds the suggestion controller, dialogs and date picker that searching
 * and the listeners use, so it has to run first. While resumed, the fragment listens to
 * FlightInfoStore for list updates and barcode scans, and a scanned flight either opens the home
 * screen or is returned to the calling activity.
 */
package com.alterio.heathrow.flight.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.search.date.DateController
import com.alterio.heathrow.flight.search.result.FlightSearchListFragment
import com.alterio.heathrow.flight.search.suggestion.SuggestionAdapter
import com.alterio.heathrow.flight.search.suggestion.SuggestionController
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.fragment.dialog.FlightDatePicker
import com.alterio.heathrow.fragment.dialog.HeathrowCommonDialog
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.intent.AddFlightResultSuccessIntent
import com.alterio.heathrow.intent.BoardingPassScannerIntent
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.onboarding.OnBoardingActivity
import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus
import com.alterio.heathrow.util.Flier
import com.alterio.heathrow.util.FlightInfoStore
import com.alterio.heathrow.util.KeyboardUtil

import com.alterio.heathrow.intent.data.FlightOperation
import events.BarcodeScanEvent
import events.FlightListUpdatedEvent
import com.alterio.heathrow.databinding.FragmentFlightSearchBinding
import com.alterio.heathrow.util.extensions.ViewUtils
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.db.SuggestionItem

import java.util.Locale

import com.alterio.heathrow.network.AirlineAirportRepository
import com.alterio.heathrow.network.FlightRepository

import kotlin.properties.Delegates

import timber.log.Timber

import com.alterio.heathrow.pref.HeathrowPreference

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Serves as the presenter's view and as the listener for the date picker, the suggestion list and
 * both dialog types, so most public methods here are callbacks fired by those collaborators.
 */
class FlightSearchFragment :

        BaseBindingFragment<FragmentFlightSearchBinding>(),

        FlightSearchContracts.View,

        FlightDatePicker.DatePickerListener,

        SuggestionAdapter.OnSuggestionInteractListener,
        InlineErrorDialog.DialogListener,
        HeathrowCommonDialog.DialogListener {

    /**
     * Main-thread handler that posts the close-button visibility changes TIME_DELAY ms later;
     * onDestroy removes both pending runnables from it.
     */
    private val hanlder = Handler(Looper.getMainLooper())
    /**
     * Both runnables are assigned in searchViewCustomization, and the query listener posts
     * runnableVisible, so that method must run before setupSearchView.
     */
    private lateinit var runnableVisible: Runnable
    private lateinit var runnableGone: Runnable

    /**
     * Created in onResume and disposed in onPause, so store events reach this fragment only while
     * it is resumed; each resume makes a new subscription.
     */
    private lateinit var flightListUpdateDisposable: Disposable

    companion object {

        private const val ARG_FLIGHT_INFO = "ARG_FLIGHT_INFO"

        private const val ARG_FLIGHT_OPERATION = "ARG_FLIGHT_OPERATION"

        /**
         * onActivityResult matches this code to send scanner results to onBarcodeScanningSuccess.
         */
        private const val REQUEST_CODE_BAR_CODE = 2

        /**
         * Delay in milliseconds (50) before a posted close-button visibility change runs.
         */
        private const val TIME_DELAY = 50

        /**
         * Packs the previous flight, which may be null for a plain search, and the operation into
         * the arguments that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(flightInfo: FlightInfo?, flightOperation: FlightOperation): FlightSearchFragment {
            val fragment = FlightSearchFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_FLIGHT_INFO, flightInfo)
            bundle.putSerializable(ARG_FLIGHT_OPERATION, flightOperation)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built near the end of setup; the date label click, the returning-flight branch and
     * onBackPress all use it afterwards.
     */
    private lateinit var addDatePickerHelper: FlightDatePicker

    /**
     * Assigned in onCreate, seeded with the previous flight's scheduled time when there is one;
     * search reads its timeInMillis.
     */
    private lateinit var dateController: DateController

    private lateinit var flier: Flier

    private lateinit var suggestionController: SuggestionController

    /**
     * Snapshot of the criteria at the last search; stays null until the first search, and
     * onSearchChanged compares against it.
     */
    private var previousSearchCriteria: SearchCriteria? = null

    lateinit var heathrowCommonDialog: HeathrowCommonDialog

    private lateinit var heathrowPreference: HeathrowPreference
    private var previousFlight: FlightInfo? = null
    private var flightOperation = FlightOperation.NONE
    /**
     * Delegates.notNull throws if this is read before it is set, and only onCreate's
     * previous-flight branch sets it.
     */
    private var scheduledUTCDateTimeDatePicker: Long by Delegates.notNull()

    /**
     * Built fresh on every read from the current query, the date controller and the radio choice,
     * so two reads can differ if the user changed anything in between.
     */
    private val searchCriteria: SearchCriteria
        get() {
            val query = binding.searchHeader.searchView.query.toString()
            val timeInMillis = dateController.timeInMillis
            return SearchCriteria(query, timeInMillis, isArrivalSearch)
        }

    private val isArrivalSearch: Boolean
        get() = binding.searchHeader.rbArrival.isChecked

    /**
     * True whenever a previous flight was passed in, for either the connecting or the returning
     * operation.
     */
    private val isConnectionOrReturnFlight: Boolean
        get() = previousFlight != null

    /**
     * Becomes true in onSearchChanged when the current criteria differ from the last searched
     * ones; search sets it back to false.
     */
    private var searchActivated: Boolean = false

    /**
     * Created with the fragment and its lifecycle; the repositories and tracker reach it later
     * through onAttach.
     */
    private val presenter = FlightSearchPresenter(this, lifecycle)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlightSearchBinding =
        FragmentFlightSearchBinding::inflate

    /**
     * The presenter is asked only while the fragment is added to its activity.
     */
    private fun checkForDtgOnBoardingPresentation() {
        if (isAdded) {
            presenter.checkDtgOnBoardingFlow()
        }
    }

    /**
     * isIconified = false keeps the SearchView expanded while focus is removed, so the query text
     * stays visible.
     */
    private fun clearSearchViewFocus() {
        binding.searchHeader.searchView.isFocusable = false
        binding.searchHeader.searchView.isIconified = false
        binding.searchHeader.searchView.clearFocus()
    }

    private fun disableFlightTypeRadioGroup() {
        binding.searchHeader.rbArrival.isEnabled = false
        binding.searchHeader.rbDeparture.isEnabled = false
    }

    /**
     * Shows a fixed query (false means it is not submitted), then resets the view and drops focus;
     * used to lock the field to the returning airport.
     */
    private fun disableSearchView(text: String) {
        val searchView = binding.searchHeader.searchView

        searchView.setQuery(text, false)

        ViewUtils.resetView(searchView)

        clearSearchViewFocus()
    }

    /**
     * For a connecting or returning flight, opens the home screen with CLEAR_TOP and the added
     * flight; for a plain search, hands the success intent back to the calling activity as
     * RESULT_OK and finishes it.
     */
    private fun onAddFlightSuccess(intent: AddFlightResultSuccessIntent) {
        if (isConnectionOrReturnFlight) {
            val context = context?.applicationContext
            val intent = context?.let { HomeIntent(it, intent.flightInfo, intent.flightOperation, true) }
            intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else {
            activity?.run {
                // return flight info from here to previous activity

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Enqueues flight status updates that depend on the scanner's operation. Returning enqueues
     * the flight and its returningFlight, connecting enqueues the new and the original flight, and
     * every other case enqueues one flight with the last flag false. It then reports the scanned
     * flight through onAddFlightSuccess with the popup flag read from the extras.
     */
    private fun onBarcodeScanningSuccess(intent: Intent) {


        val scannerResult = BoardingPassScannerIntent(intent)
        val showPopUp = intent.extras?.getBoolean("EXTRA_INFO_SHOW_POPUP") as Boolean
        Timber.d(scannerResult.flightInfo?.flightNumber)
        when (scannerResult.flightOperation) {
            FlightOperation.FLIGHT_RETURNING -> {
                ServiceUpdateFlightPopUpStatus().enqueueStatusUpdate(requireActivity().applicationContext, scannerResult.flightInfo!!, false, true)

                ServiceUpdateFlightPopUpStatus().enqueueStatusUpdate(requireActivity().applicationContext,
                        scannerResult.flightInfo?.returningFlight!!, false, true)
            }
            FlightOperation.FLIGHT_CONNECTING -> {
                ServiceUpdateFlightPopUpStatus().enqueueStatusUpdate(requireActivity().applicationContext, scannerResult.flightInfo!!, false, true)
                ServiceUpdateFlightPopUpStatus().enqueueStatusUpdate(requireActivity().applicationContext, scannerResult.originalFlightInfo!!, false, true)
            }
            else -> ServiceUpdateFlightPopUpStatus().enqueueStatusUpdate(requireActivity().applicationContext, scannerResult.flightInfo!!, false, false)
        }


        // The result carries this fragment's flightOperation, not the operation reported by the
        // scanner intent.
        val resultIntent = AddFlightResultSuccessIntent(
                scannerResult.flightInfo!!,
                flightOperation,
                showPopUp
        )

        onAddFlightSuccess(resultIntent)

    }

    /**
     * Reached from a FlightListUpdatedEvent: shows the list, hides the error panel and stops the
     * progress indicator.
     */
    private fun onFlightListUpdated() {
        ViewUtils.show(binding.listContainer)

        ViewUtils.hide(binding.errorContainer)

        hideProgress()
    }

    /**
     * Finds the SearchView's own close button by id. A click clears the query, drops focus,
     * reloads suggestions and hides the button. Gaining focus shows the button, and losing focus
     * with an empty query hides it if it is visible. All visibility changes are posted with
     * TIME_DELAY instead of being set at once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun searchViewCustomization() {
        val closeSearchButton = binding.searchHeader.searchView.findViewById<ImageView>(R.id.search_close_btn)
        runnableVisible = Runnable { closeSearchButton.visibility = View.VISIBLE }
        runnableGone = Runnable { closeSearchButton.visibility = View.GONE }
        closeSearchButton.setOnClickListener {
            binding.searchHeader.searchView.setQuery("", false)
            clearSearchViewFocus()
            presenter.getSuggestions()
            hanlder.postDelayed(runnableGone, TIME_DELAY.toLong())
        }
        binding.searchHeader.searchView.setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hanlder.postDelayed(runnableVisible, TIME_DELAY.toLong())
            } else if (binding.searchHeader.searchView.query.toString().length == 0) {
                if (closeSearchButton.visibility == View.VISIBLE) {
                    hanlder.postDelayed(runnableGone, TIME_DELAY.toLong())
                }
            }
        })
    }

    /**
     * The label reads Today, Tomorrow or the formatted date, each after three leading spaces.
     */
    private fun setUpCalenderDate() {
        if (dateController.isToday) binding.searchHeader.tvDate.text = "   " + requireContext().resources.getString(R.string.hint_today) else if (dateController.isTomorrow) binding.searchHeader.tvDate.text = "   " + requireContext().resources.getString(R.string.hint_tomorrow) else binding.searchHeader.tvDate.text = "   " + dateController.formattedDate
    }

    /**
     * Connecting flights are always searched as departures with an empty query, and the radio
     * group is locked. This runs from updateSearchSettings before setup attaches the radio
     * listener, so checking Departure here starts no second search.
     */
    private fun setupConnectionFlight() {
        binding.searchHeader.rbDeparture.isChecked = true

        disableFlightTypeRadioGroup()

        binding.searchHeader.searchView.setQuery("", false)

        search(binding.searchHeader.searchView.query.toString())
    }

    /**
     * The date label tap hides the keyboard and clears focus before opening the picker.
     * addDatePickerHelper is assigned later in setup, which is fine because the tap can only come
     * afterwards.
     */
    private fun setupDatePicker() {
        setUpCalenderDate()
        binding.searchHeader.tvDate.setOnClickListener {
            KeyboardUtil.hideKeyboard(binding.searchHeader.searchView)
            clearSearchViewFocus()
            showBottomSheetDialog()
        }
    }

    /**
     * Retry checks the requested direction's radio button and then searches again with the current
     * query text.
     */
    private fun setupRetryButton(text: String, departure: Boolean) {
        binding.btnRetry.text = text
        binding.btnRetry.setOnClickListener {
            if (departure) {
                binding.searchHeader.rbDeparture.isChecked = true
            } else {
                binding.searchHeader.rbArrival.isChecked = true
            }

            search(binding.searchHeader.searchView.query.toString())
        }
    }

    /**
     * Prefills the search from the previous flight and locks both the radio group and the search
     * view. For example, a previous arrival whose originAirportName is "Dubai" and originIataRef
     * is "DXB" checks Departure and builds the text "Dubai (DXB)". Null name or code become empty
     * strings, so the text can be " ()". It is also rerun from onFlightDateUpdated.
     */
    private fun setupReturningFlight() {
        val iataCode: String?
        val airportName: String?

        // An arrival's return is a departure to where it came from; a departure's, an arrival
        // from where it went.
        if (previousFlight!!.isArrivalFlight()) {
            binding.searchHeader.rbDeparture.isChecked = true
            iataCode = previousFlight!!.originIataRef
            airportName = previousFlight!!.originAirportName
        } else {
            binding.searchHeader.rbArrival.isChecked = true
            iataCode = previousFlight!!.destIataRef
            airportName = previousFlight!!.destAirportName
        }

        val suggestionInfo = SuggestionItem()
        suggestionInfo.iataCode = iataCode.orEmpty()
        suggestionInfo.airportName = airportName.orEmpty()
        suggestionInfo.isAirline = false
        suggestionInfo.suggestionText = (suggestionInfo.airportName + " ("
                + suggestionInfo.iataCode
                + ")")

        // The built item goes to the suggestion controller's click handler rather than to this
        // fragment's onSuggestionClick.
        suggestionController.onSuggestionClick(suggestionInfo)

        disableFlightTypeRadioGroup()

        // Non-null here because suggestionText was assigned just above.
        val text = suggestionInfo.suggestionText!!
        disableSearchView(text)
    }

    /**
     * Submitting writes the query back and searches. Each change filters the suggestions and
     * updates searchActivated, and an emptied query schedules the close button to show.
     */
    private fun setupSearchView() {
        binding.searchHeader.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                /**
                 * when the device input search from hard keyboard, this method get the input text
                 */
                Timber.d("onQueryTextSubmit" + query + " :Second:" + binding.searchHeader.searchView.query)
                binding.searchHeader.searchView.setQuery(query, false)
                search(query)
                return true
            }


            override fun onQueryTextChange(newText: String): Boolean {
                /**
                 * On text change, suggesting the matching content to input text
                 */
                suggestionController.filterSuggestions(newText)
                onSearchChanged()
                // Posts runnableVisible, which exists only after searchViewCustomization has run.
                if (newText.length == 0) {
                    hanlder.postDelayed(runnableVisible, TIME_DELAY.toLong())

                }
                return true
            }
        })
    }

    /**
     * The scan button is visible only when the stored onboarding status equals 3. The action
     * button is always hidden, and the title follows the operation: connecting, returning, or
     * plain search for NONE and any other value.
     */
    private fun setupToolbar() {
        if (heathrowPreference.onboardingFlowStatus == 3) {
            binding.searchHeader.toolbar.btnScan.visibility = View.VISIBLE
        } else {
            binding.searchHeader.toolbar.btnScan.visibility = View.GONE
        }
        binding.searchHeader.toolbar.btnAction.visibility = View.GONE
        when (flightOperation) {
            FlightOperation.FLIGHT_CONNECTING ->
                binding.searchHeader.toolbar.tvTitle.setText(R.string.add_connecting_flight)

            FlightOperation.FLIGHT_RETURNING ->
                binding.searchHeader.toolbar.tvTitle.setText(R.string.add_returning_flight)
            else ->
                binding.searchHeader.toolbar.tvTitle.setText(R.string.search_flights)
        }
    }

    /**
     * Opens the date picker sheet; the picker must already have been built in setup.
     */
    private fun showBottomSheetDialog() {
        addDatePickerHelper.attachView()
    }

    /**
     * Runs in setup before the radio-group listener is attached, so this initial radio selection
     * does not start a search by itself.
     */
    private fun updateSearchSettings() {
        when (flightOperation) {
            FlightOperation.FLIGHT_CONNECTING -> {
                setupConnectionFlight()
            }
            else -> binding.searchHeader.rbArrival.isChecked = true
        }
    }

    /**
     * Uses heathrowCommonDialog, which exists only after setup.
     */
    fun displayConnectionTimeLimitDialog(message: String) {
        heathrowCommonDialog.show(HeathrowCommonDialog.DialogType.CONNECTION_TIME_LIMIT, message)
    }

    lateinit var noInternetDialog: InlineErrorDialog
    /**
     * Both repositories get the application context. firebaseTracker comes from the base class,
     * and the !! throws if it is not set by attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val heathrowWebService = FlightRepository(context.applicationContext)
        val flightService = AirlineAirportRepository(context.applicationContext)
        presenter.onAttach(heathrowWebService, flightService, firebaseTracker!!)
    }

    /**
     * If there are no arguments, flightOperation stays NONE and previousFlight stays null. With a
     * previous flight, its scheduled UTC time seeds both the notNull field and the DateController.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            previousFlight = it.getParcelable(ARG_FLIGHT_INFO)
            flightOperation = it.getSerializable(ARG_FLIGHT_OPERATION) as FlightOperation
        }
        if (previousFlight != null) {
            // the date picker starts from the previous flight's scheduled time
            scheduledUTCDateTimeDatePicker = previousFlight!!.scheduledUTCDateTime
            dateController = DateController(scheduledUTCDateTimeDatePicker, flightOperation)
        } else {
            // previousFlight is null in this branch, so the controller always receives null here.
            dateController = DateController(previousFlight?.scheduledUTCDateTime, flightOperation)
        }
        // The preference is also handed to the presenter, which uses it in the onboarding check
        // and elsewhere.
        heathrowPreference = HeathrowPreference(requireContext())
        presenter.setHeathrowPreference(heathrowPreference)
    }

    /**
     * The order matters. The toolbar and date label come first. Dialogs and the suggestion
     * controller must exist before updateSearchSettings can search. Close-button runnables must
     * exist before setupSearchView. Radio defaults are set before the radio listener is attached.
     * The date picker must be built before the returning-flight branch opens it.
     */
    override fun setup() {
        setupToolbar()
        setupDatePicker()
        // The presenter replies through onCheckDtgDepartureOnBoardingCallback, which is where a
        // plain search starts its first query.
        checkForDtgOnBoardingPresentation()
        flier = Flier(activity, lifecycle)

        // no internet dialog

        noInternetDialog = context?.let { InlineErrorDialog(binding.tvOverlay, binding.viewAddDatePicker, it, this) }!!

        // main common dialog
        heathrowCommonDialog = context?.let { HeathrowCommonDialog(binding.tvOverlay, binding.viewAddDatePicker, it, this) }!!

        // Suggestions are drawn into suggestionList, with overlay shown behind them, and clicks
        // come back to onSuggestionClick.
        suggestionController = SuggestionController(binding.suggestionList, binding.overlay, this)

        // The host activity must be a FlightSearchActivity, or the cast throws when back is
        // tapped.
        binding.searchHeader.toolbar.btnBack.setOnClickListener { requireActivity().also { (it as FlightSearchActivity).backPressFlightSearchActivity() } }

        binding.searchHeader.toolbar.btnScan.setOnClickListener { v -> presenter.scanBarcode() }

        searchViewCustomization()

        updateSearchSettings()

        setupSearchView()

        presenter.getSuggestions()

        presenter.checkDtgOnBoardingFlow()

        addDatePickerHelper = FlightDatePicker(binding.tvOverlay, binding.viewAddDatePicker,
                activity,
                this,
                dateController)

        // Any later change of direction recomputes searchActivated and searches again with the
        // current query.
        binding.searchHeader.rgFlightType.setOnCheckedChangeListener { v, checkedId ->
            onSearchChanged()
            search(binding.searchHeader.searchView.query.toString())
        }

        // For a return, the search is prefilled and the date picker opens straight away; search
        // waits for a date before querying.
        if (flightOperation == FlightOperation.FLIGHT_RETURNING) {
            setupReturningFlight()
            addDatePickerHelper.attachView()
        }
    }

    /**
     * Starts true and is overwritten by each onFlightDateUpdated. While it is true, search skips
     * the presenter call for returning flights.
     */
    private var calendarCloseClickflag = true
    /**
     * Runs the first search only for a plain search; connecting and returning flows start their
     * searches elsewhere.
     */
    override fun onCheckDtgDepartureOnBoardingCallback() {
        if (previousFlight == null) {
            search(binding.searchHeader.searchView.query.toString())
        }
    }

    /**
     * Events are observed on the main thread. FlightListUpdatedEvent refreshes the panels,
     * BarcodeScanEvent goes through the same path as an onActivityResult scan, and any other event
     * is only logged.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume is called here")
        binding.searchHeader.searchView.clearFocus()
        flightListUpdateDisposable = FlightInfoStore.getInstance().register()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is FlightListUpdatedEvent) {
                        onFlightListUpdated()
                    } else if (event is BarcodeScanEvent) {
                        onBarcodeScanningSuccess(event.intent)
                    } else {
                        Timber.d("No Usable RxEvent")
                    }
                }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause is called here")
        flightListUpdateDisposable.dispose()
    }

    /**
     * The results are stored on the host activity's flightSearchResultList rather than passed in
     * the child's arguments. The child gets only the direction, the previous flight and the
     * operation, and it replaces whatever list fragment was in listContainer.
     */
    override fun showFlightList(flightInfoList: FlightInfoList) {
        ViewUtils.hide(binding.errorContainer)

        ViewUtils.show(binding.listContainer)

        // A host that is not a FlightSearchActivity makes this cast throw, while a detached
        // fragment yields null and the store is skipped.
        val activity = activity as FlightSearchActivity?
        activity?.flightSearchResultList = flightInfoList
        val flightSearchListFragment = FlightSearchListFragment.newInstance(
                isArrivalSearch,
                previousFlight,
                flightOperation
        )
        if (flightSearchListFragment != null) {
            childFragmentManager.beginTransaction()
                    .replace(
                            R.id.listContainer,
                            flightSearchListFragment,
                            FlightSearchListFragment.TAG
                    )
                    .commit()
        }
    }

    override fun showProgress() {
        flier.showAnimatedWithoutMessage(true, 0, true)
    }

    override fun hideProgress() {
        flier.dismissDeferred()
    }

    /**
     * Shows the shared tvOverlay view, which the dialogs and date picker are also built with.
     */
    override fun fadeBackground() {
        Timber.d("fade is called")
        binding.tvOverlay.visibility = View.VISIBLE
    }

    override fun whiteBackground() {
        Timber.d("white is called")

        binding.tvOverlay.visibility = View.GONE
    }

    /**
     * With departure true, the message names the lowercased "arriving" string and the retry button
     * offers "departing", and the reverse for false. The retry button is wired only for a plain
     * search; connecting and returning modes hide it.
     */
    override fun showCommonError(departure: Boolean) {
        val errorMsg: String

        val strButton: String?
        if (departure) {
            errorMsg = getString(R.string.search_flight_empty_message, getString(R.string.arriving).lowercase(Locale.getDefault()))

            strButton = getString(R.string.search_flight_retry_text, getString(R.string.departing))
        } else {
            errorMsg = getString(R.string.search_flight_empty_message, getString(R.string.departing).lowercase(Locale.getDefault()))

            strButton = getString(R.string.search_flight_retry_text, getString(R.string.arriving))
        }

        if (flightOperation == FlightOperation.NONE) {
            setupRetryButton(strButton, departure)
        } else {
            ViewUtils.hide(binding.btnRetry)
        }

        binding.tvErrorMessage.text = errorMsg

        ViewUtils.show(binding.errorContainer)

        ViewUtils.hide(binding.listContainer)
    }

    /**
     * Replaces the message text only; the retry button keeps whatever state it had before.
     */
    override fun showGeneralError() {
        binding.tvErrorMessage.text = getString(R.string.search_flight_general_error_text)

        ViewUtils.show(binding.errorContainer)

        ViewUtils.hide(binding.listContainer)
    }

    /**
     * Does nothing before the first search. Afterwards it compares the live criteria with the last
     * searched ones, for example true after the query changes and false again once the query, date
     * and direction all match what was searched.
     */
    fun onSearchChanged() {
        val previous = previousSearchCriteria
        if (previous != null) {
            searchActivated = previous != searchCriteria
        }
    }


    /**
     * When calendarCloseClickflag is true, this goes on only if the host exists and its result
     * list is non-null and empty. A null list gives size null, which is != 0, so the method
     * returns. Otherwise a return flight is prefilled again, the label is refreshed,
     * searchActivated is recomputed, and a search runs if shouldSearch is set.
     */
    override fun onFlightDateUpdated(formattedDate: String, shouldSearch: Boolean, calendarCloseClickflag: Boolean) {
        Timber.d("onFlightDateUpdated")
        this.calendarCloseClickflag = calendarCloseClickflag
        val activity = activity as FlightSearchActivity?
        if (calendarCloseClickflag == true) {
            if (activity == null || activity.flightSearchResultList?.size != 0) {
                return
            }
        }
        if (flightOperation == FlightOperation.FLIGHT_RETURNING) setupReturningFlight()
        setUpCalenderDate()
        onSearchChanged()
        if (shouldSearch) {
            search(binding.searchHeader.searchView.query.toString())
        }
    }


    /**
     * Connecting and returning flights pass the previous flight and the operation with false. A
     * plain search passes no flight, NONE and true.
     */
    override fun openBarcodeScanner() {
        if (isConnectionOrReturnFlight) {
            startActivityForResult(BoardingPassScannerIntent(requireActivity(), previousFlight, flightOperation, false), REQUEST_CODE_BAR_CODE)
        } else {
            startActivityForResult(BoardingPassScannerIntent(requireActivity(), null, FlightOperation.NONE, true), REQUEST_CODE_BAR_CODE)
        }

    }

    /**
     * Only RESULT_OK answers to the scanner request are handled here; everything else goes to the
     * base implementation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_BAR_CODE && resultCode == Activity.RESULT_OK) {

            // results from barcode scanner

            onBarcodeScanningSuccess(data!!)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The presenter's suggestion list is handed straight to the controller's adapter property.
     */
    override fun updateAirlineAndAirportSuggestion(airlineAndAiportSuggestion: MutableList<out SuggestionItem>?) {
        suggestionController.adapter = airlineAndAiportSuggestion
    }

    /**
     * Picking a suggestion hides the keyboard, puts its text in the query and searches at once.
     */
    override fun onSuggestionClick(suggestionInfo: SuggestionItem) {
        KeyboardUtil.hideKeyboard(binding.searchHeader.searchView)
        clearSearchViewFocus()
        binding.searchHeader.searchView.setQuery(suggestionInfo.suggestionText, false)
        onSearchChanged()
        search(binding.searchHeader.searchView.query.toString())
    }

    /**
     * Each call clears searchActivated, snapshots the criteria and hides both the suggestions and
     * the keyboard. Returning flights call the presenter only when a suggestion is selected and
     * calendarCloseClickflag is false. Every other operation searches on each call, even with an
     * empty query.
     */
    fun search(searchText: String) {
        searchActivated = false
        previousSearchCriteria = searchCriteria
        suggestionController.hideSuggestion()
        KeyboardUtil.hideKeyboard(activity)
        // for returning flight , only search when suggestion is selected

        if (flightOperation == FlightOperation.FLIGHT_RETURNING) {
            if (suggestionController.selectedSuggestion != null && !calendarCloseClickflag) {
                val newisArrivalSearch = isArrivalSearch
                val timeInMillis = dateController.timeInMillis
                presenter.searchFlight(newisArrivalSearch, timeInMillis, searchText, suggestionController.selectedSuggestion, flightOperation)
            }
        } else {
            val newisArrivalSearch = isArrivalSearch
            val timeInMillis = dateController.timeInMillis
            presenter.searchFlight(newisArrivalSearch, timeInMillis, searchText, suggestionController.selectedSuggestion, flightOperation)
        }
    }

    /**
     * When the stored status is 3, it opens home with the previous flight as FLIGHT_RETURNING and
     * does not finish this activity; previousFlight must be non-null there. Any other status opens
     * onboarding with CLEAR_TOP and finishes the host.
     */
    override fun updateToViewCancelButtonClick() {
        var intent: Intent? = null
        if (heathrowPreference.onboardingFlowStatus == 3) {
            val context = context?.applicationContext
            if (context != null) {
                intent = HomeIntent(context, previousFlight!!, FlightOperation.FLIGHT_RETURNING)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        } else {
            intent = Intent(activity, OnBoardingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun updateToViewAskToAddReturningFlight() {}

    override fun onDismissListener(animate: Boolean) {}

    /**
     * Removes any pending posted visibility changes so they cannot run against the close button
     * after destruction.
     */
    override fun onDestroy() {
        hanlder.removeCallbacks(runnableGone)
        hanlder.removeCallbacks(runnableVisible)
        super.onDestroy()
    }

    /**
     * Dismissing any inline error dialog closes the no-internet one.
     */
    override fun onDismiss() {
        noInternetDialog.dismiss()
    }


    /**
     * Shows the no-internet inline dialog with an empty message; onClickRetry handles its retry.
     */
    override fun onNoInternetError() {
        KeyboardUtil.hideKeyboard(binding.searchHeader.searchView)
        noInternetDialog.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG, "")
    }

    /**
     * Retrying refreshes the date label and criteria state before searching again with the current
     * query.
     */
    override fun onClickRetry(vararg objects: Any) {
        setUpCalenderDate()
        onSearchChanged()
        search(binding.searchHeader.searchView.query.toString())
    }

    /**
     * Returns true when the back press is consumed here. Only flows with a previous flight consume
     * it: while a presenter dialog is open, or by showing the returning or connecting "add flight"
     * pop-up in viewAddFlight. For returns, the date picker is animated out first.
     */
    fun onBackPress(): Boolean {

        if (previousFlight != null) {
            if (presenter.isDialogVisible() == true) return true
            if (previousFlight != null && flightOperation == FlightOperation.FLIGHT_RETURNING) {
                addDatePickerHelper.animateOut()

                presenter.setupBottomPopUp(binding.tvOverlay, binding.viewAddFlight, lifecycle, activity)

                presenter.updateToViewAskToAddReturningFlight()


                return true
            } else if (previousFlight != null && flightOperation == FlightOperation.FLIGHT_CONNECTING) {
                presenter.setupBottomPopUp(binding.tvOverlay, binding.viewAddFlight, lifecycle, activity)

                presenter.updateToViewAskToAddConnectingFlight()
                return true
            }
        }

        return false
    }

    /**
     * The location, foreground-permission and service-enable callbacks take no action on this
     * screen.
     */
    override fun onContinueLocationSettings() {
    }

    override fun onDismissLocationSettings() {
    }

    /**
     * Both background-permission answers only close the common dialog.
     */
    override fun onContinueBackGroundPermission() {
        heathrowCommonDialog.dismiss()
    }

    override fun onDismissBackGroundPermission() {
        heathrowCommonDialog.dismiss()
    }

    override fun onDismissForeGroundPermission() {
    }

    override fun onContinueForeGroundPermission() {
    }

    override fun onContinueEnableLocationService() {
    }

    override fun onDismissEnableLocationService() {
    }

    override fun onContinueEnableBluetoothService() {
    }

    override fun onDismissEnableBluetoothService() {
    }


}
