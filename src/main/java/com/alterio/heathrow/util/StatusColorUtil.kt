package com.alterio.heathrow.util

import android.graphics.Color

/**
 * Used only when the code is null; a malformed code makes parseColor throw
 * IllegalArgumentException.
 */
private const val DEFAULT_STATUS_COLOR = "#667179"

/**
 * Returns the color int parsed from the given hex color code, or the default
 * status color when no code is given.
 */
fun getStatusColor(colorCode: String?): Int =
        Color.parseColor(colorCode ?: DEFAULT_STATUS_COLOR)
