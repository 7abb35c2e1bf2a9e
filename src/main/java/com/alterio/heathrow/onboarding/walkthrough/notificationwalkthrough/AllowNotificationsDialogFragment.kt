/*
 * Runs the onboarding prompt that asks the user to allow notifications, shown as a dialog that the
 * back key cannot close. On resume it asks the view model for permission subtypes. Their arrival
 * enables the Allow button, while the view model's error streams open an alert or an inline
 * no-internet panel. Tapping Allow disables the button and hands this fragment to the view model's
 * optOut; navigateToNext turns the button back on, and onClickRetry routes retries by a tag or a
 * Boolean. A Boolean retry on Android 13 and up submits the category choices and then the
 * subscription flag. Once the server answers, it stores onboarding status 2 and sets the flag that
 * makes onStop dismiss the dialog.
 */
package com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentAllowNotificationsBinding
import com.alterio.heathrow.AppResources
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.fragment.AlertDialogFragment
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.json.PermissionsModelResponse
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.network.PermissionsRepository
import com.alterio.heathrow.onboarding.OnBoardingActivity
import com.alterio.heathrow.onboarding.walkthrough.TermsPrivacyFragment
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.AuthUtils
import com.alterio.heathrow.util.extensions.ViewUtils
import io.reactivex.rxjava3.schedulers.Schedulers

class AllowNotificationsDialogFragment : TermsPrivacyFragment(),
    NotificationWalkthroughView,
    InlineErrorDialog.DialogListener {

    /**
     * Created lazily on first use and scoped to this fragment, so the same view model and its
     * LiveData survive configuration changes.
     */
    private val viewModel: NotificationPermissionViewModel by lazy {
        ViewModelProvider(this).get(NotificationPermissionViewModel::class.java)
    }

    private lateinit var heathrowPreference: HeathrowPreference

    private lateinit var subscriptionRepository: FlightSubscriptionRepository
    private lateinit var notificationCategoryRepository: PermissionsRepository

    private var listener: AllowNotificationsListener? = null
    /**
     * Filled by the permissionSubtypes observer; while it stays null or empty, every onResume
     * requests the subtypes again.
     */
    private var mPermissionsModelSubtype: ArrayList<PermissionsModelRequest.PermissionsModelSubtype>? = null
    private lateinit var binding: FragmentAllowNotificationsBinding

    /**
     * Built in onViewCreated around the layout's errorText and viewError views; showMessage and
     * the Android 13+ offline retry show it.
     */
    var noInternetDialog: InlineErrorDialog? = null


    /**
     * Besides enabling the button, this installs the click handler, which disables the button
     * before calling optOut so a second tap cannot start another request while one is in flight.
     */
    private fun enableAllowButton() {
        binding.apply {
            allowButton.apply {
                isClickable = true
                isEnabled = true
                setTextColor(ContextCompat.getColor(requireActivity().applicationContext, AppResources.AppColors.buttonEnabledText));
                setOnClickListener { AdobeAnalyticsGateway.trackEvent("Give permission", "onboarding.notifications.permission", "Allow")
                    disableAllowButton()
                    viewModel.optOut(this@AllowNotificationsDialogFragment, true)
                }
            }
        }

    }

    /**
     * Clearing the listener as well as disabling keeps taps from reaching optOut even if the view
     * is made clickable again elsewhere.
     */
    private fun disableAllowButton() {
        binding.apply {
            allowButton.apply {
                isClickable = false
                isEnabled = false
                setTextColor(ContextCompat.getColor(requireActivity().applicationContext, AppResources.AppColors.buttonDisabledText));
                setOnClickListener(null)
            }
        }
    }


    /**
     * The argument is ignored: any call simply asks the listener to dismiss, and nothing happens
     * when no listener is set.
     */
    public override fun setToggleChecked(isAllowNotification: Boolean) {
        if (listener != null) {
            listener?.onDismissRequested()
        }
    }

    fun setListener(listener: AllowNotificationsListener) {
        this.listener = listener
    }

    /**
     * Re-enables Allow, which also re-attaches its click handler, so the user can try again.
     */
    public override fun navigateToNext() {
        enableAllowButton()
    }

    // Consumes the back key so the dialog cannot be closed with it
    private fun isBackKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }


    interface AllowNotificationsListener {

        fun isDismissible(): Boolean

        fun onDismissRequested()
    }

    /**
     * isOk true keeps each stored category's own status; false sends every category as off. It
     * also logs analytics, with button 1 for true and button 0 for false.
     */
    private fun submitPermissions(isOk: Boolean) {
        val bundle = Bundle()
        if (isOk) {
            AdobeAnalyticsGateway.trackNotificationPermissionResponse("0")
            bundle.putInt("button", 1)
        } else {
            AdobeAnalyticsGateway.trackNotificationPermissionResponse("1")
            bundle.putInt("button", 0)
        }
        AnalyticsLogger(requireContext()).logEventWithParams(
            "onboarding_notifications_permission",
            bundle
        )
        // Read once here and captured by the Rx callbacks below, so they all use the same register
        // id and category list.
        val registerId = heathrowPreference.gcmRegisterId
        val updateSubscriptionList = ArrayList<PermissionsModelResponse>()
        val localNotificationCategoryList = heathrowPreference.getNotificationCategoryResponse()
        for (notificationCategorySubTypes in localNotificationCategoryList)
            if (isOk)
                updateSubscriptionList.add(
                    PermissionsModelResponse(
                        notificationCategorySubTypes.id,
                        notificationCategorySubTypes.status
                    )
                )
            else
                updateSubscriptionList.add(
                    PermissionsModelResponse(notificationCategorySubTypes.id, false)
                )


        // Nothing is submitted and no callback runs unless the device is registered (the emergency
        // registration) and a register id exists.
        if (heathrowPreference.isPushTokenCreated && registerId != null) {
            // The two calls run in sequence: the subscription update starts only after the
            // category submission emits, and the stored category list is written back just before
            // it. subscribeOn and observeOn both use the io scheduler, so onNext and onError run
            // on a background thread.
            notificationCategoryRepository.submitNotificationResponse(updateSubscriptionList)
                ?.flatMap<Boolean> {
                    heathrowPreference.setNotificationCategoryResponse(localNotificationCategoryList)
                    return@flatMap subscriptionRepository.updateSubscription(registerId, isOk)
                }
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe(object : ErrorHandlingObserver<Boolean>() {
                    // An errCode of -1 leaves every preference untouched and does not notify the
                    // presenter; any other code still finishes onboarding the same way as success.
                    override fun onError(error: CommonError) {
                        val errCode = error.errCode
                        if (errCode != -1) {
                            // 409: the server already holds this choice, so it is stored too.
                            if (errCode == 409) heathrowPreference.isNotificationEnabled = isOk
                            heathrowPreference.isShowOnboardingAnimation = true
                            heathrowPreference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_2
                            (activity as? OnBoardingActivity)?.presenter?.onNotificationChoiceSaved()
                        }
                    }

                    // enabled is the value emitted by updateSubscription. The category whose index
                    // is 1 supplies the separate flight-status flag; if several have index 1, the
                    // last one wins.
                    override fun onNext(enabled: Boolean) {
                        heathrowPreference.isNotificationEnabled = enabled;
                        if (localNotificationCategoryList.isNotEmpty())
                        localNotificationCategoryList.forEach {
                            if (it.index == 1)
                                heathrowPreference.setNotificationCategoryFlightStatus(it.status)
                        }
                        heathrowPreference.isShowOnboardingAnimation = true
                        heathrowPreference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_2
                        (activity as? OnBoardingActivity)?.presenter?.onNotificationChoiceSaved()
                    }
                })
        }
    }

    /**
     * Bolds or italicises the first match of each string in the view's current text, so the text
     * must be set first. For example, with "Allow Notifications now", "Notifications" starts at 6
     * and ends at 19. A string that is not found is skipped.
     */
    private fun styleTextSpans(view: TextView, vararg textsToStyle: Pair<String, Int>) {
        val styledText = SpannableString(view.text)
        for (pair in textsToStyle) {
            // Positions come from the unstyled text, and every span goes on the one
            // SpannableString, so several pairs build on each other.
            val start = view.text.toString().indexOf(pair.first)
            val end = start + pair.first.length
            if (start >= 0) {
                styledText.setSpan(StyleSpan(pair.second), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view.setText(styledText, TextView.BufferType.SPANNABLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, AppResources.Style.dialogStyle)
        // The preference object and both repositories are created here, and other callbacks rely
        // on them, so they must not be used before onCreate.
        heathrowPreference = HeathrowPreference(context)
        subscriptionRepository = FlightSubscriptionRepository(requireContext())
        notificationCategoryRepository = PermissionsRepository(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Status 1 is written every time the view is built; the success and error callbacks of
        // submitPermissions move it on to status 2.
        heathrowPreference.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_1
        this@AllowNotificationsDialogFragment.binding = FragmentAllowNotificationsBinding.inflate(
            inflater,
            container,
            false
        ).apply {

            privacyTncText1.apply {
                text = this@AllowNotificationsDialogFragment.context?.resources?.getString(AppResources.StringRes.notificationsPrivacyText)
                styleTextSpans(this, Pair("Notifications", Typeface.BOLD))
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        mPermissionsModelSubtype = null
    }

    override fun onDismiss() {

    }

    /**
     * The key listener is set again on each resume. Returning true for KEYCODE_BACK swallows that
     * key, and every other key is passed on.
     */
    public override fun onResume() {
        super.onResume()
        if (mPermissionsModelSubtype.isNullOrEmpty()) {
            viewModel.loadPermissionsInfo(this, 1)
        }
        dialog!!.setOnKeyListener { dialogInterface, keyCode, event -> this.isBackKey(dialogInterface, keyCode, event) }
    }

    /**
     * isShowOnboardingAnimation is set by the submitPermissions callbacks, so the dialog closes at
     * the first stop after a choice is saved, and the flag is cleared so this happens only once.
     */
    override fun onStop() {
        super.onStop()
        if (heathrowPreference.isShowOnboardingAnimation) {
            heathrowPreference.isShowOnboardingAnimation = false
            dialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while
        // mPermissionsModelSubtype outlives the view.
        viewModel.permissionSubtypes.observe(viewLifecycleOwner) {
            mPermissionsModelSubtype = it
            enableAllowButton()
            hideProgress()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            val errorDialog: AlertDialogFragment = AlertDialogFragment.newMessage(it)
            val fragmentManager = requireActivity().supportFragmentManager
            errorDialog.show(fragmentManager, AlertDialogFragment::class.java.name)
            hideProgress()
        }

        // The tag "checkNotificationInfoStatus" is passed on to the inline dialog; onClickRetry
        // matches the same tag and repeats optOut with true.
        viewModel.networkErrorMessage.observe(viewLifecycleOwner) {
            showMessage(
                "checkNotificationInfoStatus",
                this@AllowNotificationsDialogFragment,
                true
            )
        }

        val context = context
        var errorDialog: InlineErrorDialog? = null
        if (context != null) {
            this@AllowNotificationsDialogFragment.binding.apply {
                errorDialog = InlineErrorDialog(errorText, viewError, context, this@AllowNotificationsDialogFragment);
            }
        }
        noInternetDialog = errorDialog!!
    }


    /**
     * The isAdded checks keep late callbacks from touching the binding after the fragment has been
     * removed.
     */
    override fun showProgress() {
        if (isAdded) {
            ViewUtils.show(binding.progressBarGate)
            ViewUtils.show(binding.progressContainer)
        }
    }

    override fun hideProgress() {
        if (isAdded) {
            ViewUtils.hide(binding.progressBarGate)
            ViewUtils.hide(binding.progressContainer)
        }
    }

    override fun showError() {
        viewModel.loadPermissionsInfo(this, 1)
    }


    /**
     * params[0] is passed to the dialog unchanged. Callers send either a string tag or a Boolean,
     * and onClickRetry handles both kinds.
     */
    override fun showMessage(vararg params: Any) {
        hideProgress()
        noInternetDialog?.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG, params[0]);
    }

    /**
     * Empty params are ignored. Known string tags are matched first; any other first value is cast
     * to Boolean, so it must be one.
     */
    public override fun onClickRetry(vararg param: Any) {
        if (param.isNotEmpty()) {
            when (param[0]) {
                "checkNotificationInfoStatus" -> {
                    viewModel.optOut(this, true);
                }
                "getNotificationsPermissionsInfo" -> {
                    showError();
                }
                else -> {
                    // From Android 13 up, this fragment checks the network itself and submits
                    // directly. Offline, it shows the panel again with the same Boolean and
                    // records isFromNotificationNoInternet, so a later retry comes back here.
                    // Older versions go back through optOut.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        if (!AuthUtils.isNetworkConnected(requireContext())) {
                            noInternetDialog?.show(InlineErrorDialog.DialogType.NO_INTERNET_DIALOG, param[0] as Boolean);
                            heathrowPreference.isFromNotificationNoInternet = true;
                        } else {
                            heathrowPreference.isFromNotificationNoInternet = false;
                            submitPermissions(param[0] as Boolean)
                        }
                    } else {
                        viewModel.optOut(this, param[0] as Boolean);
                    }
                }
            }
        }

    }

    companion object {

        fun newInstance(): AllowNotificationsDialogFragment {
            return AllowNotificationsDialogFragment()
        }
    }
}
