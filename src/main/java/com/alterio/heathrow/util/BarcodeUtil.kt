/*
 * Builds a barcode bitmap for a string in the background through the activity's support
 * LoaderManager and shows it in an ImageView. The bitmap is as wide as the display and as tall as
 * a dimension resource; the callback object carries the string and sizes to the loader.
 */
package com.alterio.heathrow.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.network.Code128BitmapLoader

object BarcodeUtil {

    /**
     * Pixel width used when the display size cannot be read.
     */
    private const val fallbackWidth = 720

    private fun getDisplaySize(activity: Activity): Point {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    fun generateBarcode(activity: AppCompatActivity, barcodeString: String?, barcode: ImageView) {
        val barcodeHeight = activity.resources.getDimensionPixelSize(AppResources.DimenRes.barcode_height)

        var barcodeWidth = fallbackWidth
        // Any exception while reading the display leaves the width at 720.
        try {
            barcodeWidth = getDisplaySize(activity).x
        } catch (e: Exception) {
            // Keep the fallback width.
        }
        val loaderId = AppResources.Id.barcode_loader
        val loaderManager = activity.supportLoaderManager
        val callback = object : LoaderManager.LoaderCallbacks<Bitmap> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Bitmap> {
                return (if (barcodeString != null) {
                    Code128BitmapLoader(activity, barcodeString, barcodeWidth, barcodeHeight)
                } else {
                    null
                }) as Loader<Bitmap>
            }

            override fun onLoadFinished(loader: Loader<Bitmap>, bitmap: Bitmap) {
                barcode.setImageBitmap(bitmap)
            }

            override fun onLoaderReset(loader: Loader<Bitmap>) {
            }
        }
        // With no string, nothing is registered, so onCreateLoader never runs for a null string
        // from this method.
        if (barcodeString == null) return
        // Registers under a fixed id; if a loader with that id already exists, the manager reuses
        // it and its bitmap instead of creating one for the new string.
        loaderManager.initLoader(loaderId, null, callback)
    }
}
