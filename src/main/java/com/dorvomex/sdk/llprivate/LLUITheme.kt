/*
 * Parses theme JSON into an LLUITheme: parseLLUIThemeJson reads the default theme and an optional
 * dark theme and merges their colour and font sections, the dark theme winning on equal keys.
 * LLUITheme then answers each named colour or font by map lookup, falling back to black or to the
 * default typeface at 14sp when a key is missing.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Color
import android.graphics.Typeface
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class LLUIFont(val typeface: Typeface, val textSizeSP: Float)

/** The map screen's colours and fonts, read from the UI theme JSON in the assets ("colors": name to #colour, "fonts": name to {size, weight}). */
class LLUITheme(private val colors: Map<String, Int>, private val fonts: Map<String, LLUIFont>) {
    /**
     * Missing keys give Color.BLACK rather than failing, so a sparse theme still yields a colour.
     */
    private fun color(key: String) = colors[key] ?: Color.BLACK
    /**
     * The 14f fallback matches the size parseLLUIFont uses when a font entry has no size.
     */
    private fun font(key: String) = fonts[key] ?: LLUIFont(Typeface.DEFAULT, 14f)

    /**
     * Each getter looks its key up again on every read; nothing is cached.
     */
    val globalPrimary get() = color(KEY_globalPrimary)
    val globalPrimaryText get() = color(KEY_globalPrimaryText)
    val globalPrimaryButton get() = color(KEY_globalPrimaryButton)
    val globalPrimaryButtonHover get() = color(KEY_globalPrimaryButtonHover)
    val globalPrimaryButtonText get() = color(KEY_globalPrimaryButtonText)
    val globalSecondary get() = color(KEY_globalSecondary)
    val globalSecondaryText get() = color(KEY_globalSecondaryText)
    val globalSecondaryButton get() = color(KEY_globalSecondaryButton)
    val globalSecondaryButtonHover get() = color(KEY_globalSecondaryButtonHover)
    val globalSecondaryButtonText get() = color(KEY_globalSecondaryButtonText)
    val globalBackground get() = color(KEY_globalBackground)
    val globalOverlay get() = color(KEY_globalOverlay)
    val mapNavBackground get() = color(KEY_mapNavBackground)
    val mapNavText get() = color(KEY_mapNavText)
    val mapNavSearchResults get() = color(KEY_mapNavSearchResults)
    val mapNavSearchResultsText get() = color(KEY_mapNavSearchResultsText)
    val widgetBackground get() = color(KEY_widgetBackground)
    val widgetText get() = color(KEY_widgetText)
    val widgetIcons get() = color(KEY_widgetIcons)
    val myLocationPrimaryButton get() = color(KEY_myLocationPrimaryButton)
    val myLocationPrimaryButtonHover get() = color(KEY_myLocationPrimaryButtonHover)
    val statusWaitTimeBackground get() = color(KEY_statusWaitTimeBackground)
    val statusWaitTimeText get() = color(KEY_statusWaitTimeText)
    val statusOnTimeAndOpenBackground get() = color(KEY_statusOnTimeAndOpenBackground)
    val statusOnTimeAndOpenText get() = color(KEY_statusOnTimeAndOpenText)
    val statusClosedDepartedArrivedOccupiedBackground get() = color(KEY_statusClosedDepartedArrivedOccupiedBackground)
    val statusClosedDepartedArrivedOccupiedText get() = color(KEY_statusClosedDepartedArrivedOccupiedText)
    val statusSuccessBackground get() = color(KEY_statusSuccessBackground)

    val h1Regular get() = font(KEY_H1_Regular)
    val h1Medium get() = font(KEY_H1_Medium)
    val h2Light get() = font(KEY_H2_Light)
    val h2Regular get() = font(KEY_H2_Regular)
    val h2Medium get() = font(KEY_H2_Medium)
    val h2Bold get() = font(KEY_H2_Bold)
    val h3Regular get() = font(KEY_H3_Regular)
    val h3Medium get() = font(KEY_H3_Medium)
    val h3Bold get() = font(KEY_H3_Bold)
    val h4Regular get() = font(KEY_H4_Regular)
    val h4Medium get() = font(KEY_H4_Medium)
    val h5Regular get() = font(KEY_H5_Regular)
    val h5Medium get() = font(KEY_H5_Medium)
    val h6Regular get() = font(KEY_H6_Regular)
    val h6Medium get() = font(KEY_H6_Medium)
}

/** The default theme, with the dark theme's entries over it when there is one. */
fun parseLLUIThemeJson(defaultTheme: String, darkTheme: String?): LLUITheme {
    // listOfNotNull drops a null dark theme, and the default is parsed first so its entries come
    // first; malformed JSON or a non-object root throws here.
    val themes = listOfNotNull(defaultTheme, darkTheme).map { JsonParser.parseString(it).asJsonObject }
    // associate keeps the last value for a repeated key, so dark entries override: default {a:
    // #112233, b: #445566} with dark {a: #778899} gives a from dark and b from default. An
    // unparsable colour string makes Color.parseColor throw.
    val colors = themes.flatMap { it.getAsJsonObject(KEY_COLORS)?.entrySet().orEmpty() }
        .associate { (key, value) -> key to Color.parseColor(value.asString) }
    val fonts = themes.flatMap { it.getAsJsonObject(KEY_FONTS)?.entrySet().orEmpty() }
        .associate { (key, value) -> key to parseLLUIFont(value.asJsonObject) }
    return LLUITheme(colors, fonts)
}

/**
 * Only a weight equal to LL_FONT_WEIGHT_BOLD gives the bold typeface, any other or missing weight
 * gives regular, and a missing size gives 14f, so {size: 18} yields the regular typeface at 18.
 */
private fun parseLLUIFont(font: JsonObject) = LLUIFont(
    if (LL_FONT_WEIGHT_BOLD == font.get("weight")?.asString) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
    font.get("size")?.asFloat ?: 14f)
