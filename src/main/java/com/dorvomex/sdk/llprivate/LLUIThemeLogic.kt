/*
 * Applies theme styling to Android views: solid or rounded backgrounds with optional press
 * feedback, tinted images and drawables, and text font, size and color taken from an LLUITheme or
 * LLUIFont. Most screen-specific functions only choose theme colors and fonts, then delegate to a
 * few primitives: applyLLUIThemeToTextView, the two background-color helpers,
 * applyLLUIThemeToDrawable and the StateListDrawable builders. Rounded backgrounds go from
 * applyLLUIThemeToRoundedView through applyLLUIThemeToRoundedViewWithBorder into
 * createRoundedViewWithBorder, then into the drawable-based selector builder. No state is kept
 * between calls; each call writes directly onto the views it is given.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

/**
 * Builds a two-state background from plain colors, converting each float alpha with
 * floatAlphaToIntAlpha. The 400 ms exit fade makes the press color fade out on release rather than
 * vanish at once.
 */
fun applyLLUIThemeSelectorToViewBackground(normalColor: Int, normalAlpha: Float, pressedColor: Int, pressedAlpha: Float, view: View) {
    val colorDrawableNormal = ColorDrawable(normalColor)
    colorDrawableNormal.alpha = floatAlphaToIntAlpha(normalAlpha)

    val colorDrawablePressed = ColorDrawable(pressedColor)
    colorDrawablePressed.alpha = floatAlphaToIntAlpha(pressedAlpha)

    val stateListDrawable = StateListDrawable()
    stateListDrawable.setExitFadeDuration(400)
    stateListDrawable.alpha = floatAlphaToIntAlpha(normalAlpha)
    // StateListDrawable uses the first entry whose state set matches the view's current state, so
    // the pressed entry is added before the normal one. If they were swapped, the normal entry
    // could match first and hide the press color.
    stateListDrawable.addState(STATE_LIST_DRAWABLE_PRESSED, colorDrawablePressed)
    stateListDrawable.addState(STATE_LIST_DRAWABLE_NORMAL, colorDrawableNormal)
    view.background = stateListDrawable
}

fun applyLLUIThemeToRoundedView(colorInt: Int, buttonView: View) {
    // The border color is null, so createRoundedViewWithBorder never reads the border width passed
    // here. The same holds for the three-argument overload below.
    applyLLUIThemeToRoundedViewWithBorder(colorInt, null, null, -11.123457F, buttonView)
}

fun applyLLUIThemeToRoundedViewWithBorder(colorInt: Int, backgroundPressedColorInt: Int?, borderColorInt: Int?, borderWidth: Float, view: View) {
    // Fixes the corner radius at 100, which createRoundedViewWithBorder passes through dipToPx, so
    // callers of this overload cannot choose their own radius.
    applyLLUIThemeToRoundedViewWithBorder(colorInt, backgroundPressedColorInt, borderColorInt, 100f, borderWidth, view)
}

fun applyLLUIThemeToRoundedView(colorInt: Int, backgroundPressedColorInt: Int, buttonView: View) {
    applyLLUIThemeToRoundedViewWithBorder(colorInt, backgroundPressedColorInt, null, -11.123457F, buttonView)
}

/**
 * When a pressed color is given, a second GradientDrawable is built with the same radius and
 * border, so only the fill changes on press.
 */
fun applyLLUIThemeToRoundedViewWithBorder(colorInt: Int, backgroundPressedColorInt: Int?, borderColorInt: Int?, cornerRadius: Float, borderWidth: Float, view: View) {
    val rounderDrawable = createRoundedViewWithBorder(view.context, colorInt, borderColorInt, cornerRadius, borderWidth)
    var rounderDrawablePressed: Drawable? = null
    if (backgroundPressedColorInt != null) {
        rounderDrawablePressed = createRoundedViewWithBorder(view.context, backgroundPressedColorInt, borderColorInt, cornerRadius, borderWidth)
    }
    applyLLUIThemeSelectorToViewBackground(rounderDrawable, rounderDrawablePressed, view)
}

fun applyLLUIThemeSelectorToViewBackground(normalDrawable: Drawable, pressedDrawable: Drawable?, view: View) {
    // This will act as the background resource of the view
    val stateListDrawable = StateListDrawable()

    // Sets the duration in ms for the transition to a new state.
    stateListDrawable.setExitFadeDuration(400)

    // Add pressed state first (if any) followed by normal state.
    if (pressedDrawable != null) {
        stateListDrawable.addState(STATE_LIST_DRAWABLE_PRESSED, pressedDrawable)
    }
    // When pressedDrawable is null, the selector holds only this normal entry.
    stateListDrawable.addState(STATE_LIST_DRAWABLE_NORMAL, normalDrawable)

    // Set the background drawable
    view.background = stateListDrawable
}

fun applyLLUIThemeSelectorToExpandableListViewRowViewBackground(normalColor: Int, normalAlpha: Float, pressedColor: Int, pressedAlpha: Float, view: View) {
    applyLLUIThemeSelectorToViewBackground(normalColor, normalAlpha, pressedColor, pressedAlpha, view)
}

/**
 * The ImageView must already hold a drawable with a non-null constant state; otherwise the !! or
 * the call on a null drawable throws NullPointerException.
 */
fun applyLLUIThemeSelectorToImageView(normalColor: Int, pressedColor: Int, imageView: ImageView) {
    // This will act as the image of the view
    val stateListDrawable = StateListDrawable()

    // Sets the duration in ms for the transition to a new state.
    stateListDrawable.setExitFadeDuration(400)

    // Drawable for pressed state.
    val drawableConstantStatePressed = imageView.drawable.constantState!!
    // newDrawable gives each state its own drawable instance, so the two color filters do not
    // overwrite each other. Both copies are taken from the original image before setImageDrawable
    // replaces it with the selector.
    val drawablePressed = drawableConstantStatePressed.newDrawable()
    // SRC_ATOP paints the color only over the image's non-transparent pixels, so the icon keeps
    // its shape and takes a flat tint.
    drawablePressed.colorFilter = PorterDuffColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP)
    stateListDrawable.addState(STATE_LIST_DRAWABLE_PRESSED, drawablePressed)

    // Drawable for normal state.
    val drawableConstantStateNormal = imageView.drawable.constantState!!
    val drawableNormal = drawableConstantStateNormal.newDrawable()
    drawableNormal.colorFilter = PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP)
    stateListDrawable.addState(STATE_LIST_DRAWABLE_NORMAL, drawableNormal)

    // Set the image drawable
    imageView.setImageDrawable(stateListDrawable)
}

/**
 * The normal state is fully transparent, so the row's surroundings show through. The pressed state
 * is the theme's globalPrimary at alpha 0.05.
 */
fun applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme: LLUITheme, view: View) {
    // Drawable for normal state.
    val colorDrawableNormal = ColorDrawable(Color.TRANSPARENT)
    colorDrawableNormal.alpha = floatAlphaToIntAlpha(1f)

    // Drawable for pressed state.
    val colorDrawablePressed = ColorDrawable(llUITheme.globalPrimary)
    // Color set as global primary with alpha 0.05
    colorDrawablePressed.alpha = floatAlphaToIntAlpha(0.05f)

    // This will act as the background resource of the view
    val stateListDrawable = StateListDrawable()

    // Sets the duration in ms for the transition to a new state.
    stateListDrawable.setExitFadeDuration(400)

    stateListDrawable.alpha = floatAlphaToIntAlpha(0.5f)

    // Add pressed state first followed by normal state.
    stateListDrawable.addState(STATE_LIST_DRAWABLE_PRESSED, colorDrawablePressed)
    stateListDrawable.addState(STATE_LIST_DRAWABLE_NORMAL, colorDrawableNormal)

    // Set the background drawable
    view.background = stateListDrawable
}

/**
 * Tints the existing backgrounds of the shadow and rim views through color filters, so their
 * drawable shapes stay; both views must already have a background.
 */
fun applyLLUIThemeToBottomSheetTopRim(llUITheme: LLUITheme, llBottomSheetHeaderTopRimBackgroundDropShadow: View, llBottomSheetHeaderTopRimBackground: View, llBottomSheetHeaderSelectorCloseControl: ImageView) {
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalOverlay, llBottomSheetHeaderTopRimBackgroundDropShadow)
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llBottomSheetHeaderTopRimBackground)
    applyLLUIThemeToImageView(llUITheme.globalSecondary, llBottomSheetHeaderSelectorCloseControl)
}

fun applyLLUIThemeToClosedTextView(llUITheme: LLUITheme, closedTextView: TextView) {
    // The closed status shares its text and background colors with the departed, arrived and
    // occupied statuses.
    applyLLUIThemeToStatusTextView(llUITheme, closedTextView, llUITheme.statusClosedDepartedArrivedOccupiedText, llUITheme.statusClosedDepartedArrivedOccupiedBackground)
}

/**
 * The filter is set on this drawable instance itself, so every view drawing that same instance
 * shows the tint.
 */
fun applyLLUIThemeToDrawable(colorInt: Int, drawable: Drawable) {
    drawable.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
}

fun applyLLUIThemeToEstimatedTimeTextView(llUITheme: LLUITheme, estimatedTimeTextView: TextView) {
    applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.statusOnTimeAndOpenText, estimatedTimeTextView)
    // The background is recolored rather than replaced, so the text view needs an existing
    // background.
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.statusWaitTimeBackground, estimatedTimeTextView)
}

fun applyLLUIThemeToImageView(colorInt: Int, imageView: ImageView) {
    // With an image set, the drawable itself is tinted. Without one, ImageView.setColorFilter
    // stores the filter on the view, which applies it to a drawable set later.
    if(imageView.drawable != null) {
        val drawable = imageView.drawable
        applyLLUIThemeToDrawable(colorInt, drawable)
    } else {
        imageView.setColorFilter(colorInt)
    }
}

fun applyLLUIThemeToImageViewBackground(colorInt: Int, imageView: ImageView) {
    // The background must be non-null, because applyLLUIThemeToDrawable takes a non-null Drawable
    // and Kotlin throws on a null here.
    val drawable = imageView.background
    applyLLUIThemeToDrawable(colorInt, drawable)
}

fun applyLLUIThemeToLevelStatus(llUITheme: LLUITheme, llLevelStatus: View, llLevelStatusTextView: TextView) {
    // The level status pill is a rounded mapNavBackground shape with no press state and no border.
    applyLLUIThemeToRoundedView(llUITheme.mapNavBackground, llLevelStatus)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.mapNavText, llLevelStatusTextView)
}

fun applyLLUIThemeToNavigationGetDirectionsButton(llUITheme: LLUITheme, buttonView: Button, enabled: Boolean) {
    // enabled selects the primary button colors for both text and background, and disabled selects
    // the secondary pair, so the two always come from the same set.
    applyLLUIThemeToTextView(llUITheme.h2Medium, if(enabled) llUITheme.globalPrimaryButtonText else llUITheme.globalSecondaryButtonText, buttonView)
    applyLLUIThemeToViewBackgroundColor(if(enabled) llUITheme.globalPrimaryButton else llUITheme.globalSecondaryButton, buttonView)
}

fun applyLLUIThemeToOpenTextView(llUITheme: LLUITheme, openTextView: TextView) {
    applyLLUIThemeToStatusTextView(llUITheme, openTextView, llUITheme.statusOnTimeAndOpenText, llUITheme.statusOnTimeAndOpenBackground)
}

fun applyLLUIThemeToPOIInformationDivider(llUITheme: LLUITheme, llDivider: View) {
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llDivider)
}

fun applyLLUIThemeToPOIInformationSectionTitle(llUITheme: LLUITheme, textView: TextView) {
    // Tints the title background with globalPrimary, then sets that background's alpha to 0.05,
    // giving a faint primary wash behind primary-colored text.
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, textView)
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalPrimary, textView)
    textView.background.alpha = floatAlphaToIntAlpha(0.05f)
}

fun applyLLUIThemeToPOIInformationTextView(llUITheme: LLUITheme, llDivider: View, textView: TextView) {
    applyLLUIThemeToPOIInformationDivider(llUITheme, llDivider)
    applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, textView)
}

/**
 * Both dividers use the primary text color, while the header background is replaced by a solid
 * globalPrimary color.
 */
fun applyLLUIThemeToSearchResultSectionHeader(llUITheme: LLUITheme, llSearchResultSectionHeaderTopDivider: View, llSearchResultSectionHeaderBackground: View, llSearchResultSectionHeaderTextView: TextView, llSearchResultSectionHeaderBottomDivider: View) {
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llSearchResultSectionHeaderTopDivider)
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimary, llSearchResultSectionHeaderBackground)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, llSearchResultSectionHeaderTextView)
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llSearchResultSectionHeaderBottomDivider)
}

fun applyLLUIThemeToStatusTextView(llUITheme: LLUITheme, textView: TextView, colorInt: Int, backgroundColorInt: Int) {
    applyLLUIThemeToTextView(llUITheme.h4Medium, colorInt, textView)
    applyLLUIThemeToViewBackgroundColorFilter(backgroundColorInt, textView)
}

/**
 * Every text helper in this document ends here. It sets typeface, size and color, then tints any
 * compound icons to match the text.
 */
fun applyLLUIThemeToTextView(llUIFont: LLUIFont, colorInt: Int, textView: TextView) {
    textView.typeface = llUIFont.typeface
    // COMPLEX_UNIT_SP makes textSizeSP scale with the user's font size setting.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, llUIFont.textSizeSP)

    textView.setTextColor(colorInt)

    // Apply a color filter to any compound drawables in the text view too
    textView.compoundDrawablesRelative.forEach { drawable: Drawable? -> drawable?.let {
        applyLLUIThemeToDrawable(colorInt, it)
    } }
}

fun applyLLUIThemeToViewBackgroundColor(colorInt: Int, view: View) {
    // Replaces any existing background with a plain color drawable, so shapes such as rounded
    // corners are lost.
    view.setBackgroundColor(colorInt)
}

fun applyLLUIThemeToViewBackgroundColorFilter(colorInt: Int, view: View) {
    // Unlike the previous function, this keeps the existing background and its shape and only
    // recolors it. A view without a background throws NullPointerException here.
    view.background.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
}

/**
 * Builds a rounded rectangle filled with colorInt, with cornerRadius and borderWidth passed
 * through dipToPx. A stroke is added only when borderColorInt is non-null; otherwise borderWidth
 * is ignored.
 */
fun createRoundedViewWithBorder(context: Context, colorInt: Int, borderColorInt: Int?, cornerRadius: Float, borderWidth: Float): Drawable {
    val drawable = GradientDrawable()

    drawable.shape=GradientDrawable.RECTANGLE

    drawable.cornerRadius = dipToPx(context, cornerRadius).toFloat()
    drawable.setColor(colorInt)

    if(borderColorInt != null) {
        drawable.setStroke(dipToPx(context, borderWidth), borderColorInt)
    }

    return drawable
}
