/*
 * Shows a non-cancelable two-button dialog for the notification setting prompt, with the title,
 * message and button labels passed as string resource ids in the arguments Bundle.
 * showWithListener builds the dialog through newInstance with the app's notification strings,
 * attaches the click listener and shows it under the simple class name. Both buttons forward the
 * click to the listener before closing the dialog. The listener reference is dropped in onDestroy.
 */
package com.alterio.heathrow.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.AppResources

class NotificationSettingDialogFragment : AppCompatDialogFragment() {
    private var clickListener: DialogInterface.OnClickListener? = null
    fun setClickListener(listener: DialogInterface.OnClickListener?) {
        clickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        val arguments = arguments

        // Only the title and the two button keys are checked, and any of them missing throws
        // RuntimeException; newInstance always writes all four keys.
        if (arguments == null
                || !arguments.containsKey(ARG_NEGATIVE_BUTTON_TEXT_ID)
                || !arguments.containsKey(ARG_POSITIVE_BUTTON_TEXT_ID)
                || !arguments.containsKey(ARG_NOTIFICATION_TITLE_ID)
        ) {
            throw RuntimeException("NotificationSettingDialogFragment is missing arguments.")
        }

        val titleId = arguments.getInt(ARG_NOTIFICATION_TITLE_ID)
        val messageId = arguments.getInt(ARG_NOTIFICATION_MESSAGE_ID)
        val positiveButtonTextId = arguments.getInt(ARG_POSITIVE_BUTTON_TEXT_ID)
        val negativeButtonTextId = arguments.getInt(ARG_NEGATIVE_BUTTON_TEXT_ID)

        // The activity!! call requires the fragment to be attached when the dialog is created.
        val builder = AlertDialog.Builder(activity!!, AppResources.Style.notificationDialogTheme)
        // The title string is wrapped in <b> tags and parsed as HTML so that it renders bold.
        builder.setTitle(Html.fromHtml("<b>" + getString(titleId) + "</b>"))
        builder.setMessage(messageId)
        // The listener receives the dialog and the button's which value, such as
        // DialogInterface.BUTTON_POSITIVE. It may be null, in which case the button only closes
        // the dialog.
        builder.setPositiveButton(positiveButtonTextId) { dialog, i ->
            clickListener?.onClick(dialog, i)
            dialog.dismiss()
        }
        builder.setNegativeButton(negativeButtonTextId) { dialog, i ->
            clickListener?.onClick(dialog, i)
            // cancel() is used here instead of dismiss(), so the negative choice also runs the
            // dialog's cancel path in addition to closing it.
            dialog.cancel()
        }

        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener after destruction stops the fragment from keeping a reference to
        // it.
        clickListener = null
    }

    companion object {
        private const val ARG_NOTIFICATION_TITLE_ID = "argNotificationTitleId"
        private const val ARG_NOTIFICATION_MESSAGE_ID = "argNotificationMessageId"
        private const val ARG_POSITIVE_BUTTON_TEXT_ID = "argPositiveButtonTextId"
        private const val ARG_NEGATIVE_BUTTON_TEXT_ID = "argNegativeButtonTextId"
        /**
         * Creates a new NotificationSettingDialogFragment with all required params.
         *
         * @param title          Resource for dialog title.
         * @param message        Resource for dialog message.
         * @param positiveButton Resource for positive button text.
         * @param negativeButton Resource for negative button text.
         * @return the new instance
         */
        fun newInstance(title: Int,
                        message: Int,
                        positiveButton: Int,
                        negativeButton: Int
        ): NotificationSettingDialogFragment {
            val instance = NotificationSettingDialogFragment()
            val args = Bundle()
            args.putInt(ARG_NOTIFICATION_TITLE_ID, title)
            args.putInt(ARG_NOTIFICATION_MESSAGE_ID, message)
            args.putInt(ARG_POSITIVE_BUTTON_TEXT_ID, positiveButton)
            args.putInt(ARG_NEGATIVE_BUTTON_TEXT_ID, negativeButton)
            instance.arguments = args
            // Because the dialog is not cancelable, back presses and outside taps do not close it,
            // and only the two buttons do.
            instance.isCancelable = false
            return instance
        }

        /**
         * Display a new NotificationSettingDialogFragment and attach a listener.
         *
         * @param fragmentManager FragmentManager to use
         * @param clickListener   OnClickListener to return clicks to.
         */
        fun showWithListener(fragmentManager: FragmentManager?,
                             clickListener: DialogInterface.OnClickListener?) {
            val dialogFragment = newInstance(
                    AppResources.StringRes.notificationSettingTitle,
                    AppResources.StringRes.notificationSettingMessage,
                    AppResources.StringRes.notificationSettingPositiveButton,
                    AppResources.StringRes.notificationSettingNegativeButton)
            dialogFragment.setClickListener(clickListener)
            // fragmentManager must be non-null; a null value throws at the !! before anything is
            // shown.
            dialogFragment.show(fragmentManager!!,
                    NotificationSettingDialogFragment::class.java.simpleName)
        }
    }
}
