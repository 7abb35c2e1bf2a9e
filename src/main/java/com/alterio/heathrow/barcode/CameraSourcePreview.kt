package com.alterio.heathrow.barcode

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode

/**
 * Stand-in for the camera preview and its barcode detector (a device here): on start it hands the
 * overlay the boarding-pass value set as the system property heathrow.scan.value, as a detection.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Suppress("UNCHECKED_CAST")
    fun start(cameraSource: CameraSource?, overlay: GraphicOverlay<*>?) {
        val value = System.getProperty("heathrow.scan.value") ?: return
        val barcodes = overlay as? GraphicOverlay<BarcodeGraphic> ?: return
        post { barcodes.add(BarcodeGraphic(barcodes).apply { barcode = Barcode().apply { rawValue = value; displayValue = value; cornerPoints = emptyArray() } }) }
    }

    fun stop() {}

    fun release() {}
}
