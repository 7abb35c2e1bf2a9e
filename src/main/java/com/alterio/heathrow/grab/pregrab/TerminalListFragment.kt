/*
 * Shows a single-choice list of terminals for the shop, food-and-drink and pre-order flows and,
 * when one is picked, embeds a TerminalResultFragment for it below the list. The terminal list
 * comes from an activity-scoped TerminalsViewModel. loadTerminals either republishes a non-empty
 * cached list from HeathrowPreference to its LiveData, or shows the Flier loader and asks the view
 * model to fetch. Each published list reaches onChanged, which hides every button, re-enables the
 * ones named in the list, attaches the selection listener and then tries to check the terminal
 * passed in the arguments. Fetch failures arrive on a separate error LiveData: code -1 opens an
 * inline no-internet dialog, and any other code opens a blocking dialog that closes the activity.
 */
package com.alterio.heathrow.grab.pregrab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.banner.foodanddrinks.BannerUpdaterFoodAndDrinks
import com.alterio.heathrow.fragment.BaseFragment
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.intent.SettingIntent
import com.alterio.heathrow.intent.ShopListingIntent
import com.alterio.heathrow.json.ActiveTerminalsModelRequest
import com.alterio.heathrow.json.CmsHelper
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.GrabSdkHelper
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.Flier
import com.alterio.heathrow.view.NotificationInformativeBaseView
import com.alterio.heathrow.view.NotificationInformativeView
import timber.log.Timber

/**
 * Shared terminal list for Shop / Eat / Preorder.
 * Single-select radio group; disabled (unavailable) terminals cannot be selected.
 */
abstract class TerminalListFragment : BaseFragment(), GrabSdkHelper.Listener,
    TerminalListContract.Listener, RadioGroup.OnCheckedChangeListener, InlineErrorDialog.DialogListener {

    /**
     * Mode flags read from the arguments in onCreateView. They choose the screen-view label,
     * whether the order-history button may show (shop only) and whether banners load (restaurant
     * only), and all of them are forwarded to TerminalResultFragment.
     */
    private var isShop = false
    private var isRestaurant = false
    private var isPreOrderFoodDrink = false
    /**
     * Stays empty when the argument is absent and is passed unchanged to every
     * TerminalResultFragment this fragment creates.
     */
    private var selectedShopId: String = ""

    private lateinit var terminalList: RadioGroup
    private lateinit var titleDescriptionView: TextView
    private lateinit var selectTerminalLarge: View
    private lateinit var selectTerminalSmall: View
    private lateinit var myGrabOrder: View
    private lateinit var viewNotificationDisable: View
    private lateinit var bannerUpdaterFoodAndDrinks: BannerUpdaterFoodAndDrinks
    private lateinit var heathrowPreference: HeathrowPreference
    private lateinit var cmsRepository: CmsRepository
    private lateinit var terminalListViewModel: TerminalsViewModel
    private lateinit var flier: Flier
    private lateinit var noInternetDialog: InlineErrorDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        heathrowPreference = HeathrowPreference(requireActivity())
        cmsRepository = CmsRepository(requireActivity())
        // Scoped to the activity, so the cached terminals and their LiveData outlive this
        // fragment's view and any recreation of it.
        terminalListViewModel = ViewModelProvider(requireActivity()).get(TerminalsViewModel::class.java)
        flier = Flier(activity, lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.terminal_list_fragment, container, false)
        val parent = rootView.findViewById<LinearLayout>(R.id.llAvailabilityContainer)
        val tvAvailabilityCountDown = rootView.findViewById<TextView>(R.id.tvAvailabilityCountDown)
        noInternetDialog = InlineErrorDialog(tvAvailabilityCountDown, parent, requireActivity(), this)
        titleDescriptionView = rootView.findViewById(R.id.title_description)
        titleDescriptionView.text = titleDescription
        selectTerminalLarge = rootView.findViewById(R.id.terminal_selection)
        selectTerminalSmall = rootView.findViewById(R.id.change_terminal_layout)
        myGrabOrder = rootView.findViewById(R.id.myGrabOrder)
        // Made visible here, but updateMyGrabOrderVisibility, reached from onResume, hides it
        // again unless this is the shop flow and an order exists.
        myGrabOrder.visibility = View.VISIBLE
        viewNotificationDisable = rootView.findViewById(R.id.viewNotificationDisable)
        // Without arguments every flag stays false and selectedShopId stays empty, so no banners
        // load and no screen view is logged.
        arguments?.let {
            setupHeader(rootView, it.getString("title"))
            isShop = it.getBoolean(KEY_IS_SHOP, false)
            isRestaurant = it.getBoolean(KEY_IS_RESTAURANT, false)
            isPreOrderFoodDrink = it.getBoolean(KEY_IS_PRE_ORDER_FOOD_DRINK, false)
            selectedShopId = it.getString("ARG_SELECTED_SHOP_ID") ?: ""
            val tvBarHeader = rootView.findViewById<TextView>(R.id.preGrabPreorderTvBarTitle)
            tvBarHeader.text = it.getString("title")
        }
        terminalList = rootView.findViewById(R.id.grab_option_terminal_list)
        // Runs before any data arrives, so no terminal can be picked until onChanged enables the
        // active ones.
        resetTerminalButtons()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss() {
    }

    /**
     * Passes updateMyGrabOrderVisibility as the callback and does nothing while the fragment has
     * no context.
     */
    private fun refreshMyGrabOrder() {
        context?.let { GrabSdkHelper.checkOrderHistory(it, ::updateMyGrabOrderVisibility) }
    }

    /**
     * true gives the large prompt with its description, used when nothing is selected; false gives
     * the compact change-terminal row, which onCheckedChanged shows on every selection.
     */
    private fun setTerminalLayout(visible: Boolean) {
        if (visible) {
            titleDescriptionView.visibility = View.VISIBLE
            selectTerminalLarge.visibility = View.VISIBLE
            selectTerminalSmall.visibility = View.GONE
        } else {
            selectTerminalSmall.visibility = View.VISIBLE
            titleDescriptionView.visibility = View.GONE
            selectTerminalLarge.visibility = View.GONE
        }
    }

    /**
     * Checked on every onResume, so a return from the settings screen shows the banner's new
     * state.
     */
    private fun updateNotificationView() {
        if (heathrowPreference.isNotificationEnabled) {
            viewNotificationDisable.visibility = View.GONE
        } else {
            viewNotificationDisable.visibility = View.VISIBLE
        }
    }

    /**
     * The checked button gets the selected colour and the other enabled buttons get the default
     * colour. Disabled buttons are left with whatever colour they already had.
     */
    private fun highlightSelectedTerminal(checkedId: Int) {
        for (i in 0 until terminalList.childCount) {
            val child = terminalList.getChildAt(i)
            if (child is RadioButton) {
                if (child.id == checkedId) {
                    child.setTextColor(ContextCompat.getColor(requireActivity(), R.color.terminal_selected_text))
                } else if (child.isEnabled) {
                    child.setTextColor(ContextCompat.getColor(requireActivity(), R.color.terminal_default_text))
                }
            }
        }
    }

    /**
     * Compares the button text to the name without regard to case, so a stored name that differs
     * only in letter case still matches. Disabled buttons are skipped, so a terminal missing from
     * the current list is never checked. Checking a button fires the group listener, and with it
     * onCheckedChanged, once that listener is attached. The loop stops at the first match and
     * returns false when nothing matched.
     */
    private fun selectTerminalByName(childCount: Int, terminalName: String?): Boolean {
        var hasSelectedTerminal = false
        for (i in 0 until childCount) {
            val child = terminalList.getChildAt(i)
            if (child is RadioButton) {
                if (child.text.toString().equals(terminalName, ignoreCase = true) && child.isEnabled) {
                    child.isChecked = true
                    hasSelectedTerminal = true
                    break
                }
            }
        }
        return hasSelectedTerminal
    }

    private fun openSetting() {
        startActivity(SettingIntent(requireActivity()))
        AdobeAnalyticsGateway.trackPageView("settings")
    }

    /**
     * With no arguments, no stored terminal, or a stored terminal that matches no enabled button,
     * the large prompt layout is shown. When a match is found, the triggered selection switches to
     * the compact layout instead.
     */
    private fun restoreSelectedTerminal() {
        val selectedTerminal: String? = if (arguments != null) {
            requireArguments().getString(KEY_SELECTED_TERMINAL)
        } else {
            null
        }
        if (selectedTerminal != null) {
            val isSelected = selectTerminalByName(terminalList.childCount, selectedTerminal)
            if (!isSelected) {
                setTerminalLayout(true)
            }
        } else {
            setTerminalLayout(true)
        }
    }

    /**
     * Hides and disables all four terminal buttons, so that a terminal absent from a newer list
     * does not stay selectable from an earlier one.
     */
    private fun resetTerminalButtons() {
        terminalList.findViewById<View>(R.id.terminal_2).isEnabled = false
        terminalList.findViewById<View>(R.id.terminal_2).visibility = View.GONE
        terminalList.findViewById<View>(R.id.terminal_3).isEnabled = false
        terminalList.findViewById<View>(R.id.terminal_3).visibility = View.GONE
        terminalList.findViewById<View>(R.id.terminal_4s).isEnabled = false
        terminalList.findViewById<View>(R.id.terminal_4s).visibility = View.GONE
        terminalList.findViewById<View>(R.id.terminal_5).isEnabled = false
        terminalList.findViewById<View>(R.id.terminal_5).visibility = View.GONE
    }

    /**
     * Both actions hide the banner only until the next onResume, which shows it again while
     * notifications are still off. The informative text also opens the settings screen.
     */
    private fun setupNotificationDisableViewClickListener() {
        (viewNotificationDisable as NotificationInformativeView).setInformativeViewListener(object :
            NotificationInformativeBaseView.OnInformativeViewListener {
            override fun onInformativeTextClick() {
                viewNotificationDisable.visibility = View.GONE
                openSetting()
            }

            override fun onCrossIconClick() {
                viewNotificationDisable.visibility = View.GONE
            }
        })
    }

    /**
     * A null or empty list opens the blocking exit dialog instead of showing any button. Otherwise
     * each model's code is tested with contains against each terminal's code resource, so one
     * model can enable several buttons. For example, a list whose only models match the
     * terminal-two and terminal-five codes shows those two buttons and leaves 3 and 4s hidden.
     * Null models are skipped through the safe calls.
     */
    private fun showActiveTerminals(activeTerminals: ArrayList<ActiveTerminalsModelRequest>?) {
        if (activeTerminals.isNullOrEmpty()) {
            showErrorDialog(getString(R.string.res_err_title), getString(R.string.res_err_msg))
        } else {
            for (model in activeTerminals) {
                Timber.tag(TAG).d(model?.getmName())
                if (model?.getmCode()?.contains(getString(R.string.res_terminal_two_code)) == true) {
                    terminalList.findViewById<View>(R.id.terminal_2).isEnabled = true
                    terminalList.findViewById<View>(R.id.terminal_2).visibility = View.VISIBLE
                }
                if (model?.getmCode()?.contains(getString(R.string.res_terminal_three_code)) == true) {
                    terminalList.findViewById<View>(R.id.terminal_3).isEnabled = true
                    terminalList.findViewById<View>(R.id.terminal_3).visibility = View.VISIBLE
                }
                if (model?.getmCode()?.contains(getString(R.string.res_terminal_4s_code)) == true) {
                    terminalList.findViewById<View>(R.id.terminal_4s).isEnabled = true
                    terminalList.findViewById<View>(R.id.terminal_4s).visibility = View.VISIBLE
                }
                if (model?.getmCode()?.contains(getString(R.string.res_terminal_five_code)) == true) {
                    terminalList.findViewById<View>(R.id.terminal_5).isEnabled = true
                    terminalList.findViewById<View>(R.id.terminal_5).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The back icon finishes the whole host activity instead of popping this fragment.
     */
    private fun setupHeader(view: View, title: String?) {
        view.findViewById<View>(R.id.ivLeftIcon).setOnClickListener {
            val activity = requireActivity()
            activity.finish()
        }
        val heading = view.findViewById<TextView>(R.id.preGrabPreorderTvBarTitle)
        heading.text = title
    }

    /**
     * The click listener is set again on every call and opens the order history through
     * GrabSdkHelper while a context exists.
     */
    override fun updateMyGrabOrderVisibility(hasOrder: Boolean) {
        if (isShop && hasOrder) {
            myGrabOrder.visibility = View.VISIBLE
            myGrabOrder.setOnClickListener {
                context?.let { GrabSdkHelper.startOrderHistory(it) }
            }
        } else {
            myGrabOrder.visibility = View.GONE
        }
    }

    /**
     * The order matters. Resetting first clears buttons left over from an earlier list. The
     * listener is attached before the restore, so restoring a terminal opens its results. If that
     * button was already checked, checking it again does not change its state, and the listener
     * does not fire a second time.
     */
    override fun onChanged(activeTerminals: ArrayList<ActiveTerminalsModelRequest>) {
        hideLoader()
        resetTerminalButtons()
        showActiveTerminals(activeTerminals)
        terminalList.setOnCheckedChangeListener(this)
        restoreSelectedTerminal()
    }

    /**
     * The host must be a TransitionTimerActivity, and a detached fragment skips the logging. Only
     * the first true flag, tested in the order shop, restaurant, pre-order, logs a screen name.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val transitionTimerActivity = activity as TransitionTimerActivity?
        if (transitionTimerActivity != null) {
            if (isShop) {
                transitionTimerActivity.firebaseTracker.logScreenView(transitionTimerActivity, "Shopping Stores List")
            } else if (isRestaurant) {
                transitionTimerActivity.firebaseTracker.logScreenView(transitionTimerActivity, "Food & Drink Stores List")
            } else if (isPreOrderFoodDrink) {
                transitionTimerActivity.firebaseTracker.logScreenView(transitionTimerActivity, "Pre Order Food & Drink Stores List")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNotificationDisableViewClickListener()
        // The terminals observer is owned by the activity, so it outlives this fragment's view. Clearing
        // them first keeps a recreated view from adding a second registration. This call also
        // drops every other observer on this LiveData that was registered with the same activity.
        terminalListViewModel.getTerminalsLiveData().removeObservers(requireActivity())
        terminalListViewModel.getTerminalsLiveData().observe(requireActivity(), this)
        // Tied to the view lifecycle, unlike the activity-owned terminals observer. For code -1,
        // the dismissible dialog is used only when the preferences are valid and still hold at
        // least one cached terminal. Either way the dialog is registered as the application's
        // active dialog and the overlay flag is set.
        terminalListViewModel.getErrorLiveData().observe(viewLifecycleOwner) { error: CommonError ->
            hideLoader()
            if (error.errCode == -1) {
                val activeTerminals = terminalListViewModel.getTerminals(heathrowPreference)
                if (terminalListViewModel.isPreferenceValid(heathrowPreference) && activeTerminals != null && activeTerminals.size > 0) {
                    noInternetDialog.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG_WITH_DISMISS_BUTTON, "")
                } else {
                    noInternetDialog.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG, "BackPressWithDismiss")
                }
                hideLoader()
                HeathrowApplication.updateActiveDialog(noInternetDialog)
                heathrowPreference.isOverlayVisible = true
            } else {
                showErrorDialog(error.errTitle, error.errDesc)
            }
        }
        // The banner updater is created only in the restaurant flow, and onClickRetry uses it only
        // under the same flag.
        if (isRestaurant) {
            bannerUpdaterFoodAndDrinks = BannerUpdaterFoodAndDrinks(view, childFragmentManager, lifecycle)
            bannerUpdaterFoodAndDrinks.loadBanners(AirportRepository(activity))

        }
        // Called after the observers are registered, so a cached list set on the LiveData is
        // delivered to onChanged.
        loadTerminals()
    }

    /**
     * The dialog cannot be cancelled, and its only button finishes the activity. If the fragment
     * is already detached when the button is pressed, the button does nothing.
     */
    private fun showErrorDialog(title: String?, msg: String?) {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.res_exit_application) { dialog, _ ->
            activity?.let {
                requireActivity().finish()
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun hideLoader() {
        flier.dismissDeferred()
    }

    /**
     * Builds the title from the button text with TERMINAL_TITLE_FORMAT, so a text of 5 gives
     * "Terminal 5". The category-listing flag is read from the host activity's intent. The first
     * selection adds the tagged result fragment with commit. Later selections replace it with
     * commitAllowingStateLoss, which does not throw when the state has already been saved.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        setTerminalLayout(false)
        val radioButton = group.findViewById<RadioButton>(checkedId)
        highlightSelectedTerminal(checkedId)
        val intent = ShopListingIntent(requireActivity().intent)
        val isCategoryListing = intent.isCategoryListing()
        val terminalCode = String.format(TERMINAL_TITLE_FORMAT, radioButton.text.toString())
        val terminalResultFragment = TerminalResultFragment.newInstance(
            isCategoryListing,
            terminalCode,
            isShop,
            isRestaurant,
            isPreOrderFoodDrink,
            selectedShopId,
        )
        val fragmentTransaction = childFragmentManager.beginTransaction()
        if (childFragmentManager.findFragmentByTag(TerminalResultFragment::class.java.name) == null) {
            fragmentTransaction.add(R.id.layout_terminal_result, terminalResultFragment, TerminalResultFragment::class.java.name)
            fragmentTransaction.commit()
        } else {
            fragmentTransaction.replace(R.id.layout_terminal_result, terminalResultFragment, TerminalResultFragment::class.java.name)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Retries the same loads that onViewCreated starts: banners in the restaurant flow, then
     * terminals.
     */
    override fun onClickRetry(vararg params: Any) {
        if (isRestaurant) {
            bannerUpdaterFoodAndDrinks.loadBanners(AirportRepository(activity))
        }
        loadTerminals()
    }

    /**
     * With valid preferences and a non-empty cache, the cached list is published without a fetch.
     * When offline, the dismissible no-internet dialog is shown first, but the cached terminals
     * still render. In every other case the loader is shown and the result comes back through the
     * terminals or error LiveData.
     */
    override fun loadTerminals() {
        if (terminalListViewModel.isPreferenceValid(heathrowPreference)) {
            val activeTerminals = terminalListViewModel.getTerminals(heathrowPreference)
            if (activeTerminals == null || activeTerminals.isEmpty()) {
                flier.showAnimatedWithoutMessage(true, Flier.THEME_SECONDARY, false)
                terminalListViewModel.fetchTerminals(cmsRepository, heathrowPreference)
            } else {
                if (!AuthUtils.isNetworkConnected(requireContext())) {
                    noInternetDialog.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG_WITH_DISMISS_BUTTON, "")
                    HeathrowApplication.updateActiveDialog(noInternetDialog)
                    heathrowPreference.isOverlayVisible = true
                }
                // Setting value directly delivers the list to onChanged at once, because this must
                // run on the main thread.
                terminalListViewModel.getTerminalsLiveData().value = activeTerminals
            }
        } else {
            flier.showAnimatedWithoutMessage(true, Flier.THEME_SECONDARY, false)
            terminalListViewModel.fetchTerminals(cmsRepository, heathrowPreference)
        }
    }

    override fun onResume() {
        super.onResume()
        updateNotificationView()
        refreshMyGrabOrder()
    }

    /**
     * This removal matches the registration in onViewCreated. Clearing the group listener stops
     * onCheckedChanged from firing through the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        terminalListViewModel.getTerminalsLiveData().removeObservers(requireActivity())
        terminalList.setOnCheckedChangeListener(null)
    }

    /**
     * Supplied by each subclass and written into the description text view in onCreateView.
     */
    protected abstract val titleDescription: String?
    protected abstract val category: String?


    companion object {
        // The keys "ARG_SELECTED_SHOP_ID" and "title" are written as literals in both newInstance
        // and onCreateView, so the two places must change together.
        private const val KEY_SELECTED_TERMINAL = "ARG_SELECTED_TERMINAL"
        private const val KEY_IS_SHOP = "ARG_IS_SHOP"
        private const val KEY_IS_RESTAURANT = "ARG_IS_RESTAURANT"
        private const val KEY_IS_PRE_ORDER_FOOD_DRINK = "ARG_IS_PRE_ORDER_FOOD_DRINK"
        const val TERMINAL_TITLE_FORMAT = "Terminal %s"
        val TAG: String = TerminalListFragment::class.java.simpleName

        // The subclass is chosen by precedence: shop, then restaurant, then PreorderFragment for
        // everything else. Each branch reads its title from cmsHelper by a fixed key. Assigning a
        // new Bundle replaces any arguments the subclass factory may have set.
        @JvmStatic
        fun newInstance(
            cmsHelper: CmsHelper,
            selectedTerminal: String?,
            isShop: Boolean,
            isRestaurant: Boolean,
            isPreOrderFoodDrink: Boolean,
            selectedShopId: String?,

            ): TerminalListFragment {
            val title: String
            val fragment = when {
                isShop -> {
                    title = cmsHelper.getCmsTitle(30500).toString()
                    ShopFragment.newInstance(title)
                }
                isRestaurant -> {
                    title = cmsHelper.getCmsTitle(32325).toString()
                    EatFragment.newInstance(title)
                }
                else -> {
                    title = cmsHelper.getCmsTitle(32328).toString()
                    PreorderFragment.newInstance(title)
                }
            }
            val args = Bundle()
            args.putBoolean(KEY_IS_SHOP, isShop)
            args.putBoolean(KEY_IS_RESTAURANT, isRestaurant)
            args.putBoolean(KEY_IS_PRE_ORDER_FOOD_DRINK, isPreOrderFoodDrink)
            args.putString(KEY_SELECTED_TERMINAL, selectedTerminal)
            args.putString("ARG_SELECTED_SHOP_ID", selectedShopId)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }

        // Passing a null terminal means the view opens on the large prompt layout with nothing
        // checked.
        fun createInstanceWithoutTerminal(
            cmsHelper: CmsHelper,
            isShop: Boolean,
            isRestaurant: Boolean,
            isPreOrderFoodDrink: Boolean,
            selectedShopId: String?,
        ): TerminalListFragment {
            return newInstance(cmsHelper, null, isShop, isRestaurant, isPreOrderFoodDrink, selectedShopId)
        }
    }

}
