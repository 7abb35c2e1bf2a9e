/*
 * Keeps a set of Graphic objects and draws each of them, in the order they were added, onto this
 * view's canvas in onDraw. add and remove change the set under a lock on the set itself and then
 * call postInvalidate, so a redraw follows either change. onDraw takes the same lock, so the set
 * cannot change while it is being drawn.
 */
package com.alterio.heathrow.barcode

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * Draws the detected barcodes over the camera preview and reports the first one to its listener.
 */
class GraphicOverlay<T : GraphicOverlay.Graphic>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val graphics = LinkedHashSet<T>()
    private var listener: GraphicOverlayListener<T>? = null

    interface GraphicOverlayListener<T> {
        fun onFirstGraphic(firstGraphic: T)
    }

    abstract class Graphic(private val overlay: GraphicOverlay<*>) {
        abstract fun draw(canvas: Canvas)
        fun translateX(x: Float): Float = x
        fun translateY(y: Float): Float = y
        fun postInvalidate() = overlay.postInvalidate()
    }

    fun setGraphicOverlayListener(listener: GraphicOverlayListener<T>?) {
        this.listener = listener
    }

    fun add(graphic: T) {
        synchronized(graphics) { graphics.add(graphic) }
        // Runs on every add, outside the lock. It also runs for a graphic already in the set,
        // which the LinkedHashSet does not store a second time.
        listener?.onFirstGraphic(graphic)
        postInvalidate()
    }

    fun remove(graphic: T) {
        synchronized(graphics) { graphics.remove(graphic) }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(graphics) { graphics.forEach { it.draw(canvas) } }
    }
}
