/*
 * Shared view helpers: a darker pressed colour, dp-to-pixel conversion, and rounded, bordered
 * GradientDrawable backgrounds. These are combined into StateListDrawables for button states, with
 * pressed (and optionally disabled) states ahead of the normal one.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class Utils {
    /** The colour darkened by a fifth, used for pressed states. */
    public static int getPressedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the HSV value is scaled: a value of 1.0 becomes 0.8. Hue, saturation and alpha are
        // kept.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static float convertDpToPixel(Context context, float dp) {
        // At density 2.0, 16 dp gives 32.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int convertDpToPixelInt(Context context, float dp) {
        // The cast truncates: 10.5 dp at density 1.5 gives 15.75, then 15.
        return (int) convertDpToPixel(context, dp);
    }

    /**
     * The corner radius and stroke thickness are in pixels.
     */
    public static Drawable getBackgroundWithBorderAndRoundedCorners(int fillColor, int borderColor, int cornerRadius, int strokeThickness) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(strokeThickness, borderColor);
        d.setCornerRadius(cornerRadius);
        return d;
    }

    /** Fill and border for the normal and pressed states. */
    public static Drawable getButtonBackgroundWithStates(int normalColor, int normalBorderColor, int pressedColor, int pressedBorderColor, int cornerRadius, int strokeThickness) {
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first state that matches. The empty set matches everything,
        // so it must be added last or the pressed look never shows.
        states.addState(new int[]{android.R.attr.state_pressed}, getBackgroundWithBorderAndRoundedCorners(pressedColor, pressedBorderColor, cornerRadius, strokeThickness));
        states.addState(new int[]{}, getBackgroundWithBorderAndRoundedCorners(normalColor, normalBorderColor, cornerRadius, strokeThickness));
        return states;
    }

    /** Fill and border for the normal, pressed and disabled states. */
    public static Drawable getButtonBackgroundWithStates(int normalColor, int normalBorderColor, int pressedColor, int pressedBorderColor, int disabledColor, int disabledBorderColor, int cornerRadius, int strokeThickness) {
        StateListDrawable states = new StateListDrawable();
        // The minus sign means "not enabled". This state goes first, so a disabled button never
        // shows the pressed colours.
        states.addState(new int[]{-android.R.attr.state_enabled}, getBackgroundWithBorderAndRoundedCorners(disabledColor, disabledBorderColor, cornerRadius, strokeThickness));
        states.addState(new int[]{android.R.attr.state_pressed}, getBackgroundWithBorderAndRoundedCorners(pressedColor, pressedBorderColor, cornerRadius, strokeThickness));
        states.addState(new int[]{}, getBackgroundWithBorderAndRoundedCorners(normalColor, normalBorderColor, cornerRadius, strokeThickness));
        return states;
    }
}
