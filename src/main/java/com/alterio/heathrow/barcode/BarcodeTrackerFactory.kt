package com.alterio.heathrow.barcode

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode.  The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
class BarcodeTrackerFactory(
    private val overlay: GraphicOverlay<BarcodeGraphic>
) : MultiProcessor.Factory<Barcode> {

    /**
     * Each new barcode gets its own tracker and graphic, all sharing one overlay. The barcode
     * argument is not used.
     */
    override fun create(barcode: Barcode): Tracker<Barcode> =
        BarcodeTracker(overlay, BarcodeGraphic(overlay))
}
