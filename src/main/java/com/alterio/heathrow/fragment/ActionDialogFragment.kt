package com.alterio.heathrow.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.AppResources

/**
 * Class:       [ActionDialogFragment]
 *
 * Description: Dialog Fragment to prompt the user for prompting various actions
 *
 */
class ActionDialogFragment: AppCompatDialogFragment() {

    // Member Variables
    private var mConfirmListener: ConfirmListener? = null
    /**
     * Both listeners live only in memory and are not put in the arguments, so a recreated dialog
     * has none until they are set again.
     */
    private var mChoiceListener: ChoiceListener? = null

    // Listener Definition - Confirm Dialog
    interface ConfirmListener {
        fun onConfirmed()
    }

    // Listener Definition - Choice Dialog
    interface ChoiceListener {
        fun onChoiceSelected()
    }

    // Companion Object & Internal Factory Definition
    companion object Factory {

        // Dialog Type Constants
        const val TYPE_CONFIRM = 0
        /**
         * Any type other than TYPE_CHOICE, including an unknown value, builds the confirm dialog.
         */
        const val TYPE_CHOICE  = 1

        // Dialog Tag
        @JvmField
        val TAG = ActionDialogFragment::class.java.simpleName

        // Argument Tag
        private const val ARG_DIALOG_TYPE = "argDialogType"

        /**
         * Method Name: newInstance
         * Description: Preferred factory method to create a specific type of dialog
         * Arguments:   type - Indicates which kind of dialog to be built as specified by constants from this class
         * Returns:     Instance of this class ready for use
         *
         */
        @JvmStatic
        fun newInstance(type: Int): ActionDialogFragment {

            // Initialize Members
            val dialogBundle = Bundle()
            // The type goes in the arguments so it survives the FragmentManager recreating the
            // fragment through the no-argument constructor.
            dialogBundle.putInt(ARG_DIALOG_TYPE, type)

            // Build/Return the Instance
            return ActionDialogFragment().apply {
                arguments = dialogBundle
            }
        }

    }

    /**
     * Method Name: setConfirmListener - Setter Function
     * Description: Sets the listener for Confirmation Dialog
     * Arguments:   listener - Instance of interface that needs to be notified
     *
     */
    fun setConfirmListener(listener: ConfirmListener?) { mConfirmListener = listener }

    /**
     * Method Name: setChoiceListener - Setter Function
     * Description: Sets the listener for Choice Dialog
     * Arguments:   listener - Instance of interface that needs to be notified
     *
     */
    fun setChoiceListener(listener: ChoiceListener?) { mChoiceListener = listener }

    /* ---------- START: SYSTEM CALLBACK IMPLEMENTATIONS ------------------------------------------------------------- */
    /**
     * Method Name: onCreateDialog
     * Description: Fragment LCM method that initializes this dialog fragment
     * Arguments:   savedInstanceState - Contains the bundle values that could be required for initialization
     * Returns:     Instance of the initialized alert dialog
     *
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments() throws if the fragment was not created with arguments, as newInstance
        // does. A bundle without the key falls back to TYPE_CONFIRM.
        val requestedType = requireArguments().getInt(ARG_DIALOG_TYPE,
            TYPE_CONFIRM
        )
        // Only an exact TYPE_CHOICE match builds the choice dialog; every other value builds the
        // confirm dialog.
        val alertBuilder  = if (requestedType == TYPE_CHOICE) buildChoiceDialog() else buildConfirmDialog()
        return alertBuilder.create()
    }

    /**
     * Method Name: onDestroy
     * Description: Fragment LCM method that needs cleanup before it is destroyed
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        // Both listeners are cleared on destroy so the fragment no longer holds the caller after
        // its lifecycle ends.
        when {
            mConfirmListener != null -> mConfirmListener = null
        }
        when {
            mChoiceListener != null -> mChoiceListener = null
        }
    }

    /**
     * Method Name: show
     * Description: Override of the parent counterpart, adding this fragment through a new transaction
     * Arguments:   manager: Fragment Manager to which this fragment can be registered
     *              tag    : Tag representing the dialog fragment
     *
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // This adds the fragment with a plain commit. As with any commit, calling this after the
        // host has saved its state throws IllegalStateException.
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commit()
    }
    /* ---------- END: SYSTEM CALLBACK IMPLEMENTATIONS --------------------------------------------------------------- */

    /* ---------- START: HELPER METHODS ------------------------------------------------------------------------------ */

    /* TYPE = CONFIRM */
    /**
     * Method Name: buildConfirmDialog
     * Description: Method to create alert builder for confirm dialog
     * Returns:     Instance of the builder containing the requested details
     *
     */
    private fun buildConfirmDialog(): AlertDialog.Builder {
        // requireActivity() throws if the fragment is not attached. The activity supplies the
        // context for the app's alert dialog theme.
        val alertBuilder = AlertDialog.Builder(requireActivity(), AppResources.Style.alertDialogTheme)

        // Build the Confirm Dialog
        val dialogText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            // On API 31 (Android 12) and later, a different message resource is shown.
            requireContext().resources.getString(AppResources.StringRes.confirmMessageApi31)
        else
            requireContext().resources.getString(AppResources.StringRes.confirmMessage)

        alertBuilder
            .setMessage(dialogText)
            .setPositiveButton(AppResources.StringRes.confirmPositive) { dialog: DialogInterface, id: Int ->
                onConfirmPositiveClicked(dialog, id) }
            .setNegativeButton(AppResources.StringRes.confirmNegative) { dialog: DialogInterface, id: Int ->
                onConfirmNegativeClicked(dialog, id) }

        return alertBuilder
    }

    /**
     * Method Name: onConfirmPositiveClicked
     * Description: OnClickListener handler for Positive Confirmation
     * Arguments:   dialog - Dialog which is being clicked
     *              id     - Refers to the positive button id for further processing
     *
     */
    private fun onConfirmPositiveClicked(dialog: DialogInterface, id: Int) {
        // The positive button only dismisses the dialog; neither listener is notified.
        dismiss()
    }

    /**
     * Method Name: onConfirmNegativeClicked
     * Description: OnClickListener handler for Negative Confirmation
     * Arguments:   dialog - Dialog which is being clicked
     *              id     - Refers to the negative button id for further processing
     *
     */
    private fun onConfirmNegativeClicked(dialog: DialogInterface, id: Int) {
        when (mConfirmListener) {
            null -> { /* continue */   }
            else -> mConfirmListener?.onConfirmed()
        }
    }

    /* TYPE = CHOICE */
    /**
     * Method Name: buildChoiceDialog
     * Description: Method to create alert builder for choice dialog
     * Returns:     Instance of the builder containing the requested details
     *
     */
    private fun buildChoiceDialog(): AlertDialog.Builder {
        val alertBuilder = AlertDialog.Builder(requireActivity(), AppResources.Style.alertDialogTheme)

        // Build the Choice Dialog
        alertBuilder
            .setTitle(AppResources.StringRes.choiceTitle)
            .setMessage(AppResources.StringRes.choiceMessage)
            .setCancelable(true)
            .setPositiveButton(AppResources.StringRes.choicePositive) { dialog: DialogInterface, id: Int ->
                onChoicePositiveClicked(dialog, id) }
            .setNegativeButton(AppResources.StringRes.choiceNegative) { dialog: DialogInterface, id: Int ->
                onChoiceNegativeClicked(dialog, id) }

        // Return Alert Builder
        return alertBuilder
    }

    /**
     * Method Name: onChoicePositiveClicked
     * Description: OnClickListener handler for Positive Choice
     * Arguments:   dialog - Dialog which is being clicked
     *              id     - Refers to the positive button id for further processing
     *
     */
    private fun onChoicePositiveClicked(dialog: DialogInterface, id: Int) {
        when {
            mChoiceListener == null -> { /* continue */ }
            else              -> { mChoiceListener?.onChoiceSelected() }
        }
    }

    /**
     * Method Name: onChoiceNegativeClicked
     * Description: OnClickListener handler for Negative Choice
     * Arguments:   dialog - Dialog which is being clicked
     *              id     - Refers to the negative button id for further processing
     *
     */
    private fun onChoiceNegativeClicked(dialog: DialogInterface, id: Int) {
        when (mConfirmListener) {
            null -> { /* continue */  }
            else -> mConfirmListener?.onConfirmed()
        }
    }
    /* ---------- END: HELPER METHODS -------------------------------------------------------------------------------- */

}
