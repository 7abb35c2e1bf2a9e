/*
 * Shows a non-cancelable dialog that asks whether the user likes the app, and gives each of its
 * four buttons its own outcome. Every button logs an "app_rating" analytics event with its own
 * button code, updates RatingPrompt state and closes the dialog. Like, dismiss and dislike also
 * send an Adobe event. Like opens the store listing: it tries the market scheme first and falls
 * back to the web page in a browser. Dislike hands off to MakeItBetterDialogFragment before this
 * dialog closes.
 */
package com.alterio.heathrow.fragment

import app.analytics.AnalyticsLogger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.R
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.RatingPrompt
import com.alterio.heathrow.fragment.FragmentAppRatingBinding
import timber.log.Timber

class AppRatingDialogFragment : BaseBindingDialogFragment<FragmentAppRatingBinding>() {

    companion object {
        private const val PLAY_STORE_URL =
            "http://play.google.com/store/apps/details?id=com.alterio.heathrow"
        private const val MARKET_URL = "market://details?id=com.alterio.heathrow"

        /**
         * Cancellation is turned off, so the back key or a tap outside cannot close the dialog; it
         * closes only through one of its buttons.
         */
        fun newInstance(): AppRatingDialogFragment {
            val retval = AppRatingDialogFragment()
            retval.isCancelable = false
            return retval
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAppRatingBinding
        get() = FragmentAppRatingBinding::inflate

    /**
     * The class name is used as the fragment tag when the dialog is added.
     */
    fun showDialog(fragmentManager: FragmentManager) =
        show(fragmentManager, AppRatingDialogFragment::class.java.name)

    override fun setup() {
        // This runs each time the view is set up, so showing the prompt records a launch time and
        // resets the state with 1 before any button is pressed.
        RatingPrompt.recordLaunchTime(requireContext())
        RatingPrompt.resetRatingState(requireContext(), 1)
        binding.likeButton.setOnClickListener { onLikeClick(it) }
        binding.dismissButton.setOnClickListener { onDismissClick(it) }
        binding.dislikeButton.setOnClickListener { onDislikeClick(it) }
        binding.laterButton.setOnClickListener { onLaterClick(it) }
    }

    private fun onLikeClick(v: View?) {
        // Like passes 4 here, while dismiss, later and the setup step pass 1.
        RatingPrompt.resetRatingState(requireContext(), 4)
        logRatingResponse(1)
        openPlayStore()
        dismiss()
        AdobeAnalyticsGateway.trackEvent(
            "Feedback Request Popup Response",
            "feedback.popupResponse",
            "I like it"
        )
    }

    private fun onDismissClick(v: View?) {
        AdobeAnalyticsGateway.trackEvent(
            "Feedback Request Popup Response",
            "feedback.popupResponse",
            "Dismissed"
        )
        RatingPrompt.resetRatingState(requireContext(), 1)
        logRatingResponse(2)
        dismiss()
    }

    private fun onDislikeClick(v: View?) {
        AdobeAnalyticsGateway.trackEvent(
            "Feedback Request Popup Response",
            "feedback.popupResponse",
            "I don't like it"
        )
        logRatingResponse(3)
        // The follow-up dialog is requested through this fragment's manager before dismiss;
        // requireFragmentManager throws if this fragment is no longer attached.
        showMakeItBetterDialog()
        dismiss()
    }

    private fun onLaterClick(v: View?) {
        logRatingResponse(0)
        RatingPrompt.resetRatingState(requireContext(), 1)
        dismiss()
    }

    private fun showMakeItBetterDialog() =
        MakeItBetterDialogFragment.newInstance().showDialog(requireFragmentManager())

    private fun openPlayStore() {
        // NO_HISTORY keeps the store activity off the back stack, and the new-document and
        // multiple-task flags open it as a separate task.
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL))
        marketIntent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )

        try {
            startActivity(marketIntent)
        } catch (ex: android.content.ActivityNotFoundException) {
            openSystemBrowser(PLAY_STORE_URL)
        }
    }

    private fun logRatingResponse(statusCode: Int) {
        val bundle = Bundle()
        // Button codes are 1 for like, 2 for dismiss, 3 for dislike and 0 for later.
        bundle.putInt("button", statusCode)
        AnalyticsLogger(requireContext()).logEventWithParams("app_rating", bundle)
    }

    /**
     * Open the system browser activity with a particular URL
     *
     * @param url address to open in the system browser
     */
    protected fun openSystemBrowser(url: String) {
        try {
            // An invalid URL only shows a toast. A valid one goes to whatever activity handles
            // ACTION_VIEW for it, and if no handler exists the error is logged and a second toast
            // is shown.
            if (!URLUtil.isValidUrl(url)) {
                Toast.makeText(context, resources.getString(R.string.unsupported_url), Toast.LENGTH_LONG).show()
            } else {
                val notGoogleBrowser = Intent(Intent.ACTION_VIEW)
                notGoogleBrowser.data = Uri.parse(url)
                startActivity(notGoogleBrowser)
            }
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            Toast.makeText(context, resources.getString(R.string.email_unable_to_open_browser), Toast.LENGTH_LONG).show()
        }
    }
}
