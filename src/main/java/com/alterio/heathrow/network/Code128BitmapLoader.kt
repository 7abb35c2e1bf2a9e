/*
 * Renders a string as a Code 128 barcode bitmap on a background thread using ZXing's
 * MultiFormatWriter. Because onStartLoading calls forceLoad, every start of the loader encodes the
 * barcode again instead of reusing an earlier result.
 */
package com.alterio.heathrow.network

import android.content.Context
import android.graphics.Bitmap
import androidx.loader.content.AsyncTaskLoader
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import timber.log.Timber

class Code128BitmapLoader(
    context: Context,
    private val mContent: String,
    private val width: Int,
    private val height: Int
) :
    AsyncTaskLoader<Bitmap>(context) {

    companion object {
        /**
         * These are ARGB ints for opaque white and opaque black.
         */
        private const val WHITE = -0x1
        private const val BLACK = -0x1000000
    }

    private fun encodeBitmap(
        contents: String, format: BarcodeFormat?,
        desiredWidth: Int, desiredHeight: Int
    ): Bitmap {
        val writer = MultiFormatWriter()
        val result = writer.encode(contents, format, desiredWidth, desiredHeight)
        // The matrix's own size is used, because ZXing can return a size other than the one
        // requested.
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Pixels are stored row by row: with a width of 300, the point (5, 2) lands at index
            // 605.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result.get(x, y)) BLACK else WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    override fun loadInBackground(): Bitmap? {

        var bitmapImage: Bitmap? = null

        try {
            bitmapImage = encodeBitmap(mContent, BarcodeFormat.CODE_128, width, height)
        } catch (e: WriterException) {
            Timber.e(e, "Error: %s", e.message)
        }

        return bitmapImage
    }
    override fun onStartLoading() {
        super.onStartLoading()
        forceLoad()
    }
}
