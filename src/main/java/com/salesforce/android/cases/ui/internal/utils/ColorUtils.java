package com.salesforce.android.cases.ui.internal.utils;

import android.graphics.Color;

public class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Scales each channel by 1 - ratio and drops alpha; with ratio 0.2, 0xFF becomes 204.
     */
    public static int darken(int color, float ratio) {

        String colorString = Integer.toHexString(color);
        // toHexString drops leading zeros, so only colors with a non-zero alpha byte give 8 digits
        // to strip.
        if (colorString.length() == 8) {
            colorString = colorString.substring(2, 8);
        }

        // If the color string is too short just return the original color.
        // We only support colors that don't support alpha.
        if (colorString.length() < 6) {
            return color;
        }

        int r = Integer.parseInt(colorString.substring(0, 2), 16);
        int g = Integer.parseInt(colorString.substring(2, 4), 16);
        int b = Integer.parseInt(colorString.substring(4, 6), 16);

        float multiplier = 1.f - ratio;

        // Multiplying and dividing by 255 cancel out; the cast truncates.
        r = (int) (r * multiplier / 255.f * 255.f);
        g = (int) (g * multiplier / 255.f * 255.f);
        b = (int) (b * multiplier / 255.f * 255.f);

        return Color.rgb(r, g, b);
    }
}
