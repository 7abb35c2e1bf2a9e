package com.alterio.heathrow.barcode

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * Tracker for a barcode.  This is used to receive newly detected items, add a graphical
 * representation to an overlay, update the graphics as the item changes, and remove the graphics
 * when the item goes away.
 */
class BarcodeTracker(
    private val overlay: GraphicOverlay<BarcodeGraphic>,
    private val graphic: BarcodeGraphic
) : Tracker<Barcode>() {

    override fun onNewItem(id: Int, item: Barcode?) {
        // Only the id is stored here. The graphic is not shown until the first update.
        graphic.trackingId = id
    }

    /**
     * Adding on every update shows the graphic again after onMissing removed it.
     */
    override fun onUpdate(detectionResults: Detector.Detections<Barcode>, item: Barcode?) {
        overlay.add(graphic)
        graphic.barcode = item
    }

    /**
     * Only removes the graphic. The last barcode stays set and is drawn again on the next update.
     */
    override fun onMissing(detectionResults: Detector.Detections<Barcode>) {
        overlay.remove(graphic)
    }

    override fun onDone() {
        overlay.remove(graphic)
    }
}
