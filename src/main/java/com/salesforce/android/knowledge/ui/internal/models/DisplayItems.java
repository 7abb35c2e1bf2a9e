/*
 * Converts a collection of knowledge items into display wrappers, asking an icon resolver for each
 * one's icon resource and sharing one icon provider across all of them.
 */
package com.salesforce.android.knowledge.ui.internal.models;

import androidx.annotation.DrawableRes;

import com.salesforce.android.knowledge.ui.ArticleIconProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.salesforce.android.knowledge.core.model.Item;

/**
 * The factory for converting a list of {@link Item}'s into {@link DisplayItem}'s.
 */
public class DisplayItems {
    /**
     * Ignores both the item and its position, giving every item the same icon.
     */
    public static ItemIconResolver constantIconResolver(@DrawableRes final int iconRes) {
        return new ItemIconResolver() {
            @Override
            public int resolveIcon(Item item, int index) {
                return iconRes;
            }
        };
    }

    public static List<DisplayItem> toDisplayItems(Collection<? extends Item> items, ItemIconResolver iconResolver, ArticleIconProvider drawableFactory) {
        List<DisplayItem> display = new ArrayList<>(items.size());
        // The position passed to the resolver counts from zero in iteration order, so three items
        // get indexes 0, 1 and 2, and an empty collection yields an empty list.
        int index = 0;
        for (Item item : items) {
            DisplayItem displayItem = DisplayItem.create(item, iconResolver.resolveIcon(item, index), drawableFactory);
            display.add(displayItem);
            index++;
        }
        return display;
    }
}
