/*
 * Shows a two-button alert with a caller-supplied title and message, and passes the button presses
 * on to a listener. The title and message go into the arguments bundle and are read back when
 * onCreateDialog builds the dialog. The listener lives only in a field: setListener sets it and
 * onDestroy clears it. The positive button calls onConfirm and the negative button calls onCancel
 * with the dialog.
 */
package com.alterio.heathrow.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.alterio.heathrow.R

/**
 * Title and description are kept in the arguments bundle, so the dialog that the fragment manager
 * re-creates shows them again.
 */
class ConfirmationDialogFragment() : AppCompatDialogFragment() {

    constructor(title: String, description: String) : this() {
        arguments = Bundle().apply { putString(KEY_TITLE, title); putString(KEY_DESCRIPTION, description) }
    }

    /**
     * Read from the bundle on every access; requireArguments throws if the fragment has no
     * arguments.
     */
    private val mTitle get() = requireArguments().getString(KEY_TITLE)
    private val mDescription get() = requireArguments().getString(KEY_DESCRIPTION)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!, R.style.Q)
        builder.setTitle(mTitle)
        builder.setMessage(mDescription)
        builder.setPositiveButton(R.string.C5) { dialog, which -> onPositiveClick(dialog, which) }
        builder.setNegativeButton(R.string.i0) { dialog, which -> onNegativeClick(dialog, which) }
        return builder.create()
    }

    /**
     * Clearing the listener drops the reference to the caller, so a re-created dialog calls
     * nothing until setListener is called again.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    fun setListener(listener: ConfirmationDialogListener?) {
        this.listener = listener
    }

    /**
     * With no listener set, a press only closes the dialog, since alert buttons dismiss it
     * themselves.
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        listener?.onConfirm()
    }

    /**
     * Unlike onConfirm, onCancel receives the dialog, so the listener can act on it.
     */
    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        listener?.onCancel(dialog)
    }


    private var listener: ConfirmationDialogListener? = null

    interface ConfirmationDialogListener {
        fun onConfirm()
        fun onCancel(dialog: DialogInterface?)
    }

    companion object {
        val TAG = ConfirmationDialogFragment::class.java.simpleName
        private const val KEY_TITLE = "title"
        private const val KEY_DESCRIPTION = "description"
    }
}
