package com.alterio.heathrow.barcode

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.android.gms.vision.barcode.Barcode

/**
 * Graphic instance for rendering a barcode's bounding box within an associated graphic
 * overlay view.
 */
class BarcodeGraphic(
    overlay: GraphicOverlay<*>
) : GraphicOverlay.Graphic(overlay) {

    private val paint: Paint = Paint().apply {
        color = Color.argb(255, 159, 20, 123)
        style = Paint.Style.STROKE
        strokeWidth = 6.0f
    }

    var trackingId = 0

    /**
     * The field may be written and read on different threads, so it is volatile and each write
     * triggers a redraw.
     */
    @Volatile
    var barcode: Barcode? = null
        set(value) {
            field = value
            postInvalidate()
        }

    override fun draw(canvas: Canvas) {

        // Takes a local copy so a concurrent set cannot null it between the check and its use.
        // Nothing is drawn before the first update.
        val barcode = barcode ?: return

        // Draws the bounding box around the barcode.
        val rect = RectF(barcode.boundingBox)
        // Each edge is mapped with translateX/translateY before drawing, so the box follows the
        // overlay's coordinates.
        rect.left = translateX(rect.left)
        rect.top = translateY(rect.top)
        rect.right = translateX(rect.right)
        rect.bottom = translateY(rect.bottom)
        canvas.drawRect(rect, paint)
    }
}
