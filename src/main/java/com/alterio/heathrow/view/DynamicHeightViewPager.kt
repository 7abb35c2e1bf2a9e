/*
 * Sizes the pager from the page view last passed to measureCurrentView; until one is passed, or
 * after null, the parent's height spec is used unchanged.
 */
package com.alterio.heathrow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A ViewPager as tall as its current page. */
class DynamicHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        currentView?.let {
            // Unbounded height lets the page report its full content height, not one clipped to
            // the pager.
            it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            heightSpec = MeasureSpec.makeMeasureSpec(it.measuredHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    fun measureCurrentView(view: View?) {
        currentView = view
        requestLayout()
    }
}
