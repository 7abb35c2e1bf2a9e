package com.alterio.heathrow.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.alterio.heathrow.AppResources

/**
 * Class:       [OptionsDialogFragment]
 *
 * Description: Dialog Fragment to prompt the user for prompting various options
 *
 */
class OptionsDialogFragment: AppCompatDialogFragment() {

    // Member Variables
    private var mClickListener: OptionListener? = null

    // Listener Definition
    interface OptionListener {
        /**
         * Each option callback runs before the dialog is dismissed. With no listener set, a click
         * only dismisses.
         */
        fun onOptionOne()
        fun onOptionTwo()
        fun onOptionThree()
    }

    /**
     * Method Name: setOptionListener - Setter Function
     * Description: Sets the listener for Options Dialog
     * Arguments:   listener - Instance of interface that needs to be notified
     *
     */
    fun setOptionListener(listener: OptionListener?) { mClickListener = listener }

    /**
     * Method Name: onOptionOneClicked
     * Description: OnClickListener callback for Option One
     * Arguments:   view: View which was clicked
     *
     */
    private fun onOptionOneClicked(view: View) {
        // The listener is called first, while the fragment is still shown, and the dialog is
        // dismissed afterwards.
        mClickListener?.onOptionOne()
        dismiss()
    }

    /**
     * Method Name: onOptionThreeClicked
     * Description: OnClickListener callback for Option three
     * Arguments:   view: View which was clicked
     *
     */
    private fun onOptionThreeClicked(view: View) {
        mClickListener?.onOptionThree()
        dismiss()
    }

    /**
     * Method Name: onOptionTwoClicked
     * Description: OnClickListener callback for Option Two
     * Arguments:   view: View which was clicked
     *
     */
    private fun onOptionTwoClicked(view: View) {
        mClickListener?.onOptionTwo()
        dismiss()
    }

    /**
     * Method Name: onCancelClicked
     * Description: OnClickListener callback for Cancel button
     * Arguments:   view: Button View which was clicked
     *
     */
    private fun onCancelClicked(view: View) { dismiss() }

    /* ---------- SYSTEM CALLBACK IMPLEMENTATIONS -------------------------------------------------------------------- */
    /**
     * Method Name: onCreateDialog
     * Description: Fragment LCM method that initializes this dialog fragment
     * Arguments:   savedInstanceState - Contains the bundle values that could be required for initialization
     * Returns:     Instance of the initialized alert dialog
     *
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Initialize variable
        val hostActivity = activity
        // The inflater uses the fragment's current context. The builder below requires the host
        // activity to be non-null.
        val layoutInflater = LayoutInflater.from(context)

        // Construct the View
        val contentView = layoutInflater.inflate(AppResources.Layout.options_dialog, null, false)

        // Register Click Listeners
        val optionOne   = contentView.findViewById<View>(AppResources.Id.optionOne)
        // If the layout lacks any of these ids, findViewById returns null and the
        // setOnClickListener call below throws.
        val optionThree = contentView.findViewById<View>(AppResources.Id.optionThree)
        val optionTwo   = contentView.findViewById<View>(AppResources.Id.optionTwo)
        val cancelView  = contentView.findViewById<View>(AppResources.Id.optionCancel)

        optionOne.setOnClickListener { onOptionOneClicked(it) }
        optionThree.setOnClickListener { onOptionThreeClicked(it) }
        optionTwo.setOnClickListener { onOptionTwoClicked(it) }
        cancelView.setOnClickListener { onCancelClicked(it) }

        // Build the Options Dialog
        val alertBuilder = AlertDialog.Builder(hostActivity!!, AppResources.Style.alertDialogTheme)
        // The title and message from the builder sit alongside the inflated option views, which
        // carry their own click handling.
        alertBuilder
            .setTitle(AppResources.StringRes.optionsTitle)
            .setMessage(AppResources.StringRes.optionsMessage)
            .setView(contentView)

        // Build the Dialog
        return alertBuilder.create()
    }

}
