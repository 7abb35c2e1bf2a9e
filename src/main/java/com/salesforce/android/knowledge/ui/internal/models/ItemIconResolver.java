package com.salesforce.android.knowledge.ui.internal.models;

import androidx.annotation.DrawableRes;

import com.salesforce.android.knowledge.core.model.Item;

/**
 * The interface that allows for retrieval of the correct icon based off of an {@link Item} and it's position in a list.
 */
public interface ItemIconResolver {
    /**
     * index is the item's position in the list being converted, counting from 0.
     */
    @DrawableRes int resolveIcon(Item item, int index);
}
