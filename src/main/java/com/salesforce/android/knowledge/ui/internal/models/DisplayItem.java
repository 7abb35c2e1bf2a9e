/*
 * Wraps a knowledge item for display. It copies the item's name, label and child count once at
 * construction and adds an icon resource and an icon provider, so later values returned by the
 * source item are not reflected. loadDrawable hands this wrapper to the provider so it can build
 * the drawable from the stored fields.
 */
package com.salesforce.android.knowledge.ui.internal.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.salesforce.android.knowledge.ui.ArticleIconProvider;

import com.salesforce.android.knowledge.core.model.Item;

/**
 * Contains all the data from an internal {@link Item} along with the added additional information needed to display
 * it to the user.
 *
 * Essentially a view model for {@link Item}.
 */
public class DisplayItem implements Item {
    private final String name;
    private final String subtitle;
    private final int index;
    @DrawableRes private final int iconRes;
    private final ArticleIconProvider drawableFactory;

    protected DisplayItem(Item item, @DrawableRes int iconRes, ArticleIconProvider drawableFactory) {
        this.name = item.getName();
        this.subtitle = item.getLabel();
        this.index = item.getChildCount();
        this.iconRes = iconRes;
        this.drawableFactory = drawableFactory;
    }

    /**
     * Leaves every field null or zero, and only subclasses can call it.
     */
    protected DisplayItem() {
        name = null;
        subtitle = null;
        this.index = 0;
        iconRes = 0;
        drawableFactory = null;
    }

    public static DisplayItem create(Item item, @DrawableRes int iconRes, ArticleIconProvider drawableFactory) {
        return new DisplayItem(item, iconRes, drawableFactory);
    }

    @Override
    public int getChildCount() {
        // Returns the child count copied from the source item at construction.
        return index;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public Drawable loadDrawable(Context context) {
        return drawableFactory.provideIcon(context, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return subtitle;
    }

}
