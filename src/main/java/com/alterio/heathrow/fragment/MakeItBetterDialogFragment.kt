/*
 * Shows a non-cancelable follow-up dialog that asks whether the user wants to send feedback by
 * email. Yes and no each update RatingPrompt state, log an "app_rating_if_negative" event with
 * their button code and close the dialog. Yes also opens an email app with the recipient and
 * subject already filled in.
 */
package com.alterio.heathrow.fragment

import app.analytics.AnalyticsLogger
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.R
import com.alterio.heathrow.util.RatingPrompt
import com.alterio.heathrow.util.SystemInfo
import com.alterio.heathrow.fragment.FragmentMakeItBetterBinding
import timber.log.Timber

class MakeItBetterDialogFragment : BaseBindingDialogFragment<FragmentMakeItBetterBinding>() {

    companion object {

        fun newInstance(): MakeItBetterDialogFragment {
            val retval = MakeItBetterDialogFragment()
            retval.isCancelable = false
            return retval
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMakeItBetterBinding
        get() = FragmentMakeItBetterBinding::inflate

    fun showDialog(fragmentManager: FragmentManager) =
        show(fragmentManager, MakeItBetterDialogFragment::class.java.name)

    override fun setup() {
        binding.yesButton.setOnClickListener { onYesClick(it) }
        binding.noButton.setOnClickListener { onNoClick(it) }
    }

    private fun onYesClick(v : View?) {
        // Yes passes 4 and no passes 1, the same values as the like and later paths of the rating
        // dialog.
        RatingPrompt.resetRatingState(requireContext(), 4)
        logRatingResponse(0 )
        sendFeedbackEmail()
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNoClick(v: View?) {
        RatingPrompt.resetRatingState(requireContext(), 1)
        logRatingResponse(1)
        dismiss()
    }

    private fun sendFeedbackEmail() {
        // The address resource gets a mailto: prefix so that MailTo.parse can pull the recipient
        // back out for EXTRA_EMAIL, which takes an array.
        val emailAddress = "mailto:" + getString(R.string.email_address)
        // The subject format receives the app version name (null when the fragment has no
        // context), the device model and the OS release.
        val subjectText = getString(
            R.string.feedback_subject,
            context?.let { SystemInfo.getVersionName(it) },
            SystemInfo.getDeviceModel(),
            android.os.Build.VERSION.RELEASE
        )
        val extraEmail = arrayOf(MailTo.parse(emailAddress).to)

        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the recipient
        // is passed in the extra rather than in the URI.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, extraEmail)
        intent.putExtra(Intent.EXTRA_SUBJECT, subjectText)

        try {
            startActivity(intent)
        } catch (ex: Exception) {
            Timber.d(ex.message)
            Toast.makeText(context, getString(R.string.error_no_email_client), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun logRatingResponse(statusCode: Int) {
        val bundle = Bundle()
        bundle.putInt("button", statusCode)
        AnalyticsLogger(requireContext())
            .logEventWithParams("app_rating_if_negative", bundle)
    }
}
