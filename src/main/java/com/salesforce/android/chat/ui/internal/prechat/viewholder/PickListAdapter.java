/*
 * Adapts a list of pick-list items for a Spinner and adds a placeholder row in front of them.
 * getCount and getItem shift every real item up one position, so position 0 always returns the
 * placeholder, whose label comes from a string resource and whose value is null. The closed
 * spinner and its drop-down both bind through bindView and differ only in the layout they inflate.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import java.util.List;

class PickListAdapter extends ArrayAdapter<PickListAdapter.Item> {

    private final Item placeholder;

    /**
     * The layout id given to super is 0 because rows are inflated in bindView, not by
     * ArrayAdapter.
     */
    PickListAdapter(@NonNull Context context, @StringRes int placeholder, List<Item> items) {
        super(context, 0, items);
        this.placeholder = new Item(context.getString(placeholder), null);
    }

    private View bindView(int position, @Nullable View convertView, @NonNull ViewGroup parent, @LayoutRes int layout) {
        SalesforceTextView view;
        // A recycled view is reused only if it is a SalesforceTextView; otherwise the given layout
        // is inflated, and the cast assumes its root is one.
        if (convertView != null && convertView instanceof SalesforceTextView) {
            view = (SalesforceTextView) convertView;
        } else {
            view = (SalesforceTextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }

        // Goes through the overridden getItem, so position 0 shows the placeholder label.
        final Item item = getItem(position);
        if (item != null) {
            view.setText(item.getLabel());
        }
        return view;
    }

    // Position 0 holds the placeholder; the real items follow shifted by one.
    @Override
    @Nullable
    public Item getItem(int index) {
        // With items [A, B], getCount is 3: position 0 is the placeholder, 1 is A and 2 is B.
        if (index == 0) {
            return placeholder;
        }

        return super.getItem(index - 1);
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.pick_list_dropdown_item);
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.pick_list_item);
    }

    /**
     * Pairs a display label with the value handed back when the row is chosen; the value may be
     * null, as it is for the placeholder.
     */
    static class Item {
        private final String label;
        private final Object value;

        Item(String label, Object value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public Object getValue() {
            return value;
        }
    }
}
