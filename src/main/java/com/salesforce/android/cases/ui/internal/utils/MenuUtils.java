/*
 * Tints the icons of chosen menu items with one color; ids that are not found, or items without an
 * icon, are skipped.
 */
package com.salesforce.android.cases.ui.internal.utils;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

public class MenuUtils {
    private MenuUtils() {
    }

    public static void tintMenuIcons(Menu menu, int color, int... menuItemIds) {
        for (int id : menuItemIds) {
            MenuItem menuItem = menu.findItem(id);
            if (menuItem != null) {
                Drawable drawable = menuItem.getIcon();
                if (drawable != null) {
                    // Wrapping and mutating gives the item its own drawable state, so the tint
                    // does not spread to other users of the same icon.
                    Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
                    DrawableCompat.setTint(wrapped, color);
                    menuItem.setIcon(wrapped);
                }
            }
        }
    }
}
