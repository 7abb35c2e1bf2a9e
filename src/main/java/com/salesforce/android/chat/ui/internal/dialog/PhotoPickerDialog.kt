/*
 * Shows a cancelable list dialog of photo sources from an injectable adapter and runs one of three
 * callbacks for the tapped row. The callbacks are read at tap time, so they may be assigned before
 * or after show.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.app.AlertDialog
import android.content.Context
import com.salesforce.android.chat.ui.Keep
import com.salesforce.android.chat.ui.R

@Keep
internal class PhotoPickerDialog(
    context: Context,
    val adapter: PhotoSourceAdapter = PhotoSourceAdapter(context)
) {
    /**
     * Each action defaults to a no-op until assigned.
     */
    var takePhotoAction: () -> Unit = {}
    var useLastPhotoAction: () -> Unit = {}
    var galleryAction: () -> Unit = {}

    fun show(context: Context) {
        AlertDialog.Builder(context, R.style.ChatDialogTheme)
            .setAdapter(adapter) { _, which ->
                // Items are matched to actions by their position in the source list
                when (which) {
                    // Row n runs the source whose ordinal is n, so the adapter must list sources
                    // in enum order; any unmatched position runs nothing.
                    PhotoSourceAdapter.PhotoSource.TakePhoto.ordinal -> {
                        takePhotoAction()
                    }
                    PhotoSourceAdapter.PhotoSource.UseLastPhoto.ordinal -> {
                        useLastPhotoAction()
                    }
                    PhotoSourceAdapter.PhotoSource.Gallery.ordinal -> {
                        galleryAction()
                    }
                }
            }
            .setCancelable(true)
            .show()
    }
}
