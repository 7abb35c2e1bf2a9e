package com.alterio.heathrow.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.alterio.heathrow.R

/**
 * Title and description come only through the constructor and are not put into the arguments
 * bundle.
 */
class ConfirmationDialogFragment(private val mTitle: String, private val mDescription: String) : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!, R.style.Q)
        builder.setTitle(mTitle)
        builder.setMessage(mDescription)
        builder.setPositiveButton(R.string.C5) { dialog, which -> onPositiveClick(dialog, which) }
        builder.setNegativeButton(R.string.i0) { dialog, which -> onNegativeClick(dialog, which) }
        return builder.create()
    }

    /**
     * Drops the listener so a destroyed dialog keeps no reference to its host. Clicks then do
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
     * The listener is optional; with none set, either button only closes the dialog.
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        listener?.onConfirm()
    }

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
    }
}
