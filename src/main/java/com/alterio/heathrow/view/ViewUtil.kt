/*
 * Extension functions that turn a colour string into a colour and apply it as a background or as a
 * text colour. A null or empty string takes the fallback. A string containing "#" is parsed as
 * hex. Any other string is looked up as a colour resource name in the app package, so "accent"
 * would resolve R.color.accent.
 */
package com.alterio.heathrow.view

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.applyBackgroundColor(colorValue: String?) {
    val color = try {
        when (val color = colorValue?.takeIf { it.isNotEmpty() }) {
            // check for hex string
            null -> Color.parseColor("#9E147A")
            else -> if (color.contains("#")) Color.parseColor(color) else ContextCompat.getColor(
                context,
                resources.getIdentifier(color, "color", context.packageName)
            )
        }
    } catch (exception: Exception) {
        // Any exception, such as malformed hex or a name with no matching resource, gives the
        // fallback instead of propagating.
        Color.parseColor("#9E147A")
    }
    setBackgroundColor(color)
}

fun TextView.applyTextColor(colorValue: String?) {
    val color = try {
        when (val color = colorValue?.takeIf { it.isNotEmpty() }) {
            // check for hex string
            null -> Color.parseColor("#FFFFFF")
            else -> if (color.contains("#")) Color.parseColor(color) else ContextCompat.getColor(
                context,
                resources.getIdentifier(color, "color", context.packageName)
            )
        }
    } catch (exception: Exception) {
        // Same fallback handling as applyBackgroundColor, with its own default.
        Color.parseColor("#FFFFFF")
    }
    setTextColor(color)
}
