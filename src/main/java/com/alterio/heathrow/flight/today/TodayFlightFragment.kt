/*
 * Shows today's arrivals and departures as two tabs, with a header holding a terminal filter and a
 * start-time filter. setup() creates a HeathrowPreference and a presenter, then asks the presenter
 * to load data through CmsRepository; this fragment is passed to the presenter as the view, and
 * onTerminalsLoaded, onNoInternetError and onError are its callbacks. A terminal or time pick is
 * written to the header view's tag and to HeathrowPreference, then refreshSelectedTab calls
 * retry() on the visible tab's fragment. lastClickTime is shared by tab switches and both filter
 * fields. An OK result from flight search or boarding-pass scan enqueues a status update and
 * finishes the host activity with that result.
 */
package com.alterio.heathrow.flight.today

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.flight.today.arrival.arrivals
import com.alterio.heathrow.flight.today.departure.departures
import com.alterio.heathrow.fragment.BaseBindingFragment
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.intent.AddFlightResultSuccessIntent
import com.alterio.heathrow.intent.BoardingPassScannerIntent
import com.alterio.heathrow.intent.FlightSearchIntent
import com.alterio.heathrow.json.ActiveTerminalsModelRequest
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.welsanix.sky.grabsdk.R
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.ui.binding.FragmentAllFlightsBinding
import com.alterio.heathrow.util.extensions.ContextHelper
import com.alterio.heathrow.util.extensions.trackTerminalSelection
import com.alterio.heathrow.util.extensions.trackTimeSelection
import java.text.DecimalFormat
import java.util.Calendar

class TodayFlightFragment : BaseBindingFragment<FragmentAllFlightsBinding>(),
    TodayFlightsContracts.View, InlineErrorDialog.DialogListener {

    /**
     * Set in setup() and cleared in onDestroy(), so every call goes through a safe call.
     */
    private var presenter: TodayFlightsPresenter? = null
    /**
     * Holds the selected terminal and time, and is shared with the presenter, which receives the
     * same instance in setup().
     */
    private var heathrowPreference: HeathrowPreference? = null
    /**
     * Assigned only in setup(); a retry, dismiss or no-internet callback arriving before setup()
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var noInternetDialog: InlineErrorDialog
    /**
     * One timestamp for three sources: a tab selection and a tap on either filter field all stamp
     * it, so each starts the same two-second window.
     */
    private var lastClickTime: Long = 0
    private var selectedTab: Int = ARRIVALS_TAB

    /**
     * Index 0 is arrivals and 1 is departures, matching ARRIVALS_TAB, DEPARTURES_TAB and the tab
     * order built in setupTabView. The same two instances are reused on every switch, and each is
     * given this fragment as its root.
     */
    val fragments = arrayOf<TodayFlightTabFragment>(
        arrivals().apply { setRootFragment(this@TodayFlightFragment) },
        departures().apply { setRootFragment(this@TodayFlightFragment) }
    )
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAllFlightsBinding
        get() = FragmentAllFlightsBinding::inflate

    /**
     * The preference must exist before the presenter because the presenter takes it. The tabs are
     * built before onDataLoaded so a fragment is already selected when data arrives.
     */
    override fun setup() {

        heathrowPreference = HeathrowPreference(context)
        presenter = TodayFlightsPresenter(this, lifecycle, heathrowPreference!!)
        // If context is null, let yields null and !! throws, so setup() needs an attached
        // fragment.
        noInternetDialog = context?.let {
            InlineErrorDialog(binding.tvNoInternetDialog, binding.viewError, it, this)
        }!!

        setupToolbar()

        val tabView = binding.appBar.viewTabs

        setupTabView(tabView)
        presenter?.onDataLoaded(CmsRepository(context))

    }

    private fun setupToolbar() {
        binding.appBar.toolbarActionbar.btnAdd.visibility = View.VISIBLE
        binding.appBar.toolbarActionbar.btnScan.visibility = View.VISIBLE
        binding.appBar.toolbarActionbar.tvTitle.setText(AppResources.StringRes.todays_flights_title)
        binding.appBar.toolbarActionbar.btnBack.setOnClickListener {
            activity?.finish()
        }
        binding.appBar.toolbarActionbar.btnAdd.setOnClickListener {
            openFlightSearch()
        }
        binding.appBar.toolbarActionbar.btnScan.setOnClickListener {
            openBoardingPassScanner()
        }
    }

    /**
     * Request code 0 is one of the two codes isValidRequestCode accepts.
     */
    private fun openFlightSearch() {
        ContextHelper.getContextOrNull(this)?.let { context ->
            startActivityForResult(FlightSearchIntent(context), 0)
        }
    }

    /**
     * Request code 1 is the other code accepted, so a scan that returns OK takes the same
     * add-flight path as a search.
     */
    private fun openBoardingPassScanner() {
        val appContext = ContextHelper.getContextOrNull(this)
        appContext?.let { context ->
            startActivityForResult(
                BoardingPassScannerIntent(context, isShowPopUp = true),
                1
            )
        }
    }


    /**
     * Tab titles are added in arrivals-then-departures order, so a tab's position can index
     * fragments directly.
     */
    private fun setupTabView(tabView: TabLayout) {
        val tabList = arrayOf(
            context?.getString(AppResources.StringRes.tab_arrivals),
            context?.getString(AppResources.StringRes.tab_departures)
        )
        tabList.forEach { tabText ->
            tabView.addTab(
                tabView.newTab().setText(tabText)
            )
        }

        // Holds the activity's fragment manager, not this fragment's child manager, and !! throws
        // if the fragment is detached.
        val transaction = activity?.supportFragmentManager!!

        // refreshSelectedTab and handleOnPageSelected run inside apply, before commit() is called,
        // so arrivals is retried and tracked as soon as the first transaction is built.
        transaction.beginTransaction().apply {
            replace(AppResources.Id.flights_container, fragments[ARRIVALS_TAB])
            selectedTab = ARRIVALS_TAB
            refreshSelectedTab(ARRIVALS_TAB)
            handleOnPageSelected(ARRIVALS_TAB)
        }.commit()

        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab does nothing, so it neither reloads nor tracks a page
            // view.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A filter tap within two seconds of a tab switch is ignored because of this
                // stamp.
                lastClickTime = System.currentTimeMillis();
                transaction.beginTransaction().apply {
                    // Only positions 0 and 1 have branches; any other position commits an empty
                    // transaction.
                    when (tab.position) {
                        ARRIVALS_TAB -> {
                            selectedTab = ARRIVALS_TAB
                            replace(AppResources.Id.flights_container, fragments[tab.position])
                            refreshSelectedTab(tab.position)
                            handleOnPageSelected(tab.position)
                        }
                        DEPARTURES_TAB -> {
                            selectedTab = DEPARTURES_TAB
                            replace(AppResources.Id.flights_container, fragments[tab.position])
                            refreshSelectedTab(tab.position)
                            handleOnPageSelected(tab.position)
                        }
                    }
                }.commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Any position other than ARRIVALS_TAB is tracked as departures.
     */
    private fun handleOnPageSelected(position: Int) {
        if (position == ARRIVALS_TAB) {
            logAdobeAnalytic(ARRIVALS_POSITION)
        } else {
            logAdobeAnalytic(DEPARTURES_POSITION)
        }
    }

    /**
     * Every call tracks one page view and then sets the same flight intro text.
     */
    private fun logAdobeAnalytic(tabSelected: Int) {
        when (tabSelected) {
            ARRIVALS_POSITION -> {
                trackPage(ARRIVALS_PAGE_NAME)
            }
            else -> {
                trackPage(DEPARTURES_PAGE_NAME)
            }
        }
        AdobeAnalyticsGateway.setFlightIntro("today's flight schedule")
    }

    /**
     * pickerTime is the shown text; timeValue goes into the tag and preference, where null means
     * "now". Tracking sends timeValue, or pickerTime when it is null, so choosing now tracks the
     * localized now label. A pick of 09:05 passes "09:05" for both.
     */
    private fun applyTimeSelection(pickerTime: String, timeValue: String?) {
        binding.llHeader.mStartTime.setText(pickerTime)
        binding.llHeader.mStartTime.tag = timeValue
        heathrowPreference?.myFlightSelectedTime = timeValue
        val timeSelectionValue = timeValue ?: pickerTime
        val tracker = (activity as? TransitionTimerActivity)?.firebaseTracker
        tracker?.trackTimeSelection(timeSelectionValue)
        refreshSelectedTab()
    }

    /**
     * Defaults to the current tab. Only the fragment at that index is retried; a position outside
     * 0..1 retries nothing.
     */
    fun refreshSelectedTab(position: Int = selectedTab) {
        fragments.forEachIndexed { index, fragment ->
            if (index == position) {
                fragment.retry()
            }
        }
    }

    // 0: flight search, 1: boarding pass scan
    private fun isValidRequestCode(requestCode: Int) : Boolean {
        return requestCode == 0 || requestCode == 1
    }

    /**
     * The status update is enqueued with the application context, then the same intent is returned
     * to the caller as RESULT_OK before the activity finishes.
     */
    private fun handleAddFlightResult(addFlightResultIntent: AddFlightResultSuccessIntent) {
        val serviceUpdateFlightPopUpStatus =  ServiceUpdateFlightPopUpStatus()
        activity?.applicationContext?.let { context ->
            serviceUpdateFlightPopUpStatus.enqueueStatusUpdate(context, addFlightResultIntent.flightInfo,false,false)
        }
        activity?.setResult(Activity.RESULT_OK,addFlightResultIntent)
        activity?.finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both request codes need a non-null data intent here, since data!! throws on null.
        if(resultCode == Activity.RESULT_OK && isValidRequestCode(requestCode)) {
            val addFlightResultIntent = AddFlightResultSuccessIntent(data!!)
            handleAddFlightResult(addFlightResultIntent)
        }
    }


    /**
     * The current terminal code is passed so the dialog knows the existing pick.
     */
    private fun showTerminalPicker(activeTerminalList : ArrayList<ActiveTerminalsModelRequest>) {
        // The tag holds the terminalCode of the last pick, or null while the default text is shown.
        val currentTerminalSelection = binding.llHeader.mAppTerminal.tag as? String
        TerminalDialogFragment.show(
            parentFragmentManager,
            currentTerminalSelection,
            object : TerminalDialogFragment.OnTerminalClickListener {
                override fun onTerminalClick(terminalCode: String?, terminalName: String) {
                    binding.llHeader.mAppTerminal.text = terminalName
                    binding.llHeader.mAppTerminal.tag = terminalCode
                    heathrowPreference?.myFlightSelectedTerminal = terminalCode
                    // When terminalCode is null, the terminal name is tracked instead.
                    val terminalSelectionValue = terminalCode ?: terminalName
                    val tracker = (activity as? TransitionTimerActivity)?.firebaseTracker
                    tracker?.trackTerminalSelection(terminalSelectionValue)
                    refreshSelectedTab()
                }
            }, activeTerminalList
        )
    }

    private fun showTimePicker() {
        // The tag lookup stops a second time dialog from opening while one is already shown.
        if (parentFragmentManager.findFragmentByTag(TIME_DIALOG_TAG) == null) {
            val currentTime = DateTimeUtil.getLondonCalendar()
            // Opens at the current London hour and minute in 24-hour mode.
            val timePickerDialog = TimePickerDialog.newInstance(
                { _, hourOfDay, minute, _ ->
                    val decimalFormat = DecimalFormat("00")
                    // DecimalFormat("00") pads both parts: hour 7 and minute 5 become "07:05".
                    val pickerTime = decimalFormat.format(hourOfDay) + ":" + decimalFormat.format(minute)
                    applyTimeSelection(pickerTime, pickerTime)
                },
                currentTime.get(Calendar.HOUR_OF_DAY),
                currentTime.get(Calendar.MINUTE),
                true
            )
            // The arguments are hour, minute and second steps, so minutes can be picked only in
            // 5-minute steps.
            timePickerDialog.setTimeInterval(1, 5, 1)
            timePickerDialog.setCancelText(R.string.now)
            timePickerDialog.setOkText(AppResources.StringRes.time_picker_confirm)
            // Cancelling the dialog resets the filter to now, with a null value in the tag and
            // preference.
            timePickerDialog.setOnCancelListener {
                val setNowValue = getString(AppResources.StringRes.time_now)
                applyTimeSelection(setNowValue, null)
            }
            timePickerDialog.show(parentFragmentManager, TIME_DIALOG_TAG)
        }
    }

    /**
     * Runs on each terminal load, so a reload discards earlier filter picks and restores the
     * default labels.
     */
    private fun setupTerminalFields(activeTerminalList : ArrayList<ActiveTerminalsModelRequest>) {
        binding.llHeader.mAppTerminal.setText(AppResources.StringRes.terminal_default)
        binding.llHeader.mAppTerminal.tag = null
        binding.llHeader.mAppTerminal.setOnClickListener {
            // Ignore repeated taps within two seconds
            val clickTime = System.currentTimeMillis()
            // Taps within 2000 ms of the last stamp are dropped, whether that stamp came from a
            // tab switch or from either field.
            if (clickTime - lastClickTime > 2000) {
                lastClickTime = clickTime
                showTerminalPicker(activeTerminalList)
            }
        }
        // Adds a role description so accessibility services announce the field as a filter.
        ViewCompat.setAccessibilityDelegate(binding.llHeader.mAppTerminal,object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(v, info)
                info.setRoleDescription(context?.getString(AppResources.StringRes.filter_field_role))
            }

        })
        binding.llHeader.mStartTime.setText(AppResources.StringRes.time_now)
        binding.llHeader.mStartTime.tag = null
        binding.llHeader.mStartTime.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime > 2000) {
                lastClickTime = clickTime
                showTimePicker()
            }
        }
        ViewCompat.setAccessibilityDelegate(binding.llHeader.mStartTime,object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(v, info)
                info.setRoleDescription(context?.getString(AppResources.StringRes.filter_field_role))
            }

        })
        // Clearing the stored filters here keeps the preference in step with the reset header
        // before onTerminalsLoaded hands it to the presenter.
        heathrowPreference?.myFlightSelectedTerminal = null
        heathrowPreference?.myFlightSelectedTime = null
    }

    override fun onNoInternetError(vararg params: Any) {
        noInternetDialog.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG,"")
    }

    /**
     * Fields are reset before the presenter reads the preference, so it sees null terminal and
     * time.
     */
    override fun onTerminalsLoaded(activeTerminalList: ArrayList<ActiveTerminalsModelRequest>) {
        setupTerminalFields(activeTerminalList)
        presenter?.onPreferenceLoaded(heathrowPreference!!)
    }

    override fun onError(error: CommonError) {
        // The dialog cannot be cancelled, so its single button is the only way out: it sets
        // RESULT_CANCELED and finishes the activity.
        AlertDialog.Builder(requireContext(),AppResources.Style.error_dialog_theme)
            .setTitle(error.errTitle)
            .setMessage(error.errDesc)
            .setCancelable(false)
            .setPositiveButton(AppResources.StringRes.error_dialog_button) { dialogInterface, _ ->
                activity?.setResult(Activity.RESULT_CANCELED)
                dialogInterface?.dismiss()
                activity?.finish()
            }
            .create()
            .show();

    }

    override fun onDismiss() {
        noInternetDialog.dismiss()
    }

    override fun onClickRetry(vararg params: Any) {
        noInternetDialog.dismiss()
        // When the preference was updated recently and saved terminals exist, no new load is made;
        // an empty or null saved list, or a stale preference, triggers onDataLoaded again.
        if (heathrowPreference != null && presenter?.isRecentlyUpdated(heathrowPreference!!) == true) {
            val activeTerminalList = presenter?.getSavedTerminals(heathrowPreference)
            if (activeTerminalList == null || activeTerminalList.isEmpty()){
                presenter?.onDataLoaded(CmsRepository(context))
            }
        }  else {
            presenter?.onDataLoaded(CmsRepository(context))
        }
        // The visible tab is retried on every path, whether or not terminals are reloaded.
        refreshSelectedTab()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clearing these makes later calls that use safe calls do nothing.
        heathrowPreference = null
        presenter = null
    }

    private fun trackPage(pageName: String) {
        AdobeAnalyticsGateway.trackPageView(pageName)

    }

    companion object {

        private const val ARRIVALS_TAB = 0
        private const val DEPARTURES_TAB = 1
        private const val ARRIVALS_PAGE_NAME = "myflights:todaysflight:arrivals"
        private const val DEPARTURES_PAGE_NAME = "myflights:todaysflight:departures"
        /**
         * These hold the same values as the tab indices and are what logAdobeAnalytic compares
         * against.
         */
        private const val ARRIVALS_POSITION = 0
        private const val DEPARTURES_POSITION = 1

        private const val TIME_DIALOG_TAG = "DIALOG_TIME_OPTION"

    }
}
