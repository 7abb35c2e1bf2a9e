package com.alterio.heathrow.util

import android.text.TextPaint

/**
 * Turns Anti-Aliasing off or on for a given [TextPaint]
 *
 * @param isAntiAlias false to disable Anti-Aliasing, or true to enable it
 */
fun setAntiAlias(paint: TextPaint, isAntiAlias: Boolean = true) {
    // With no flag this turns anti-aliasing back on; pass false to draw aliased text.
    paint.isAntiAlias = isAntiAlias
}
