package com.alterio.heathrow.util

import android.content.Context

/**
 * The screen's width in pixels, which the home carousels size their cards from.
 */
object ScreenSizeHelper {
    @JvmStatic
    fun getSize(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = getSize(context)
}
