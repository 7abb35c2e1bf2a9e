/*
 * Shows a themed confirm-or-cancel alert whose accept button runs a stored callback, read only at
 * tap time, so setOnConfirmListener may be called before or after show.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.app.AlertDialog
import android.content.Context
import com.salesforce.android.chat.ui.Keep
import com.salesforce.android.chat.ui.R

@Keep
internal class ConfirmDialog {
    /**
     * With no listener registered, this empty default makes accept do nothing.
     */
    private var onConfirm: () -> Unit = {}

    fun setOnConfirmListener(accept: () -> Unit) {
        onConfirm = accept
    }

    fun show(context: Context) {
        AlertDialog.Builder(context, R.style.ChatDialogTheme)
            .setTitle(R.string.confirm_dialog_title)
            .setMessage(R.string.confirm_dialog_message)
            .setPositiveButton(R.string.confirm_dialog_accept) { _, _ ->
                onConfirm()
            }
            .setNegativeButton(R.string.confirm_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }
}
