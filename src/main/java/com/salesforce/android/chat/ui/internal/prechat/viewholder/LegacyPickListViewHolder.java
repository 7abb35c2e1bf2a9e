/*
 * Shows a deprecated pre-chat pick-list field as a labelled spinner and writes the user's choice
 * back into the bound PreChatField. bind stores the field, fills the spinner through a
 * PickListAdapter whose position 0 is a placeholder, and restores the stored choice shifted by
 * one. The spinner listener undoes that shift and passes the option index to handleSelection,
 * which updates the field and notifies the listener. Selections have no effect until bind has run,
 * because handleSelection returns while no field is bound.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.PreChatField;
import com.salesforce.android.chat.core.model.PreChatItem;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LegacyPickListViewHolder extends RecyclerView.ViewHolder implements PreChatFieldHolder {
    @Nullable
    private PreChatField model;
    @Nullable
    private ValueChangeListener listener;
    private final SalesforcePickListView pickList;

    public LegacyPickListViewHolder(SalesforcePickListView pickList) {
        super(pickList);
        this.pickList = pickList;

        // Registered once per holder, so it serves every field this holder is later bound to,
        // reading the current model when each event arrives.
        pickList.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Skip the placeholder at position 0.
                handleSelection(adapterView, position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * adapterPosition is the option index: spinner position 3 arrives as 2, and the placeholder at
     * position 0 arrives as -1.
     */
    private void handleSelection(AdapterView<?> spinner, int adapterPosition) {
        if (model == null) {
            return;
        }
        // Returns when the index equals the model's stored one, so restoring the selection in bind
        // or choosing the same option again does not update the field or notify twice.
        if (!(adapterPosition != model.getSelectedIndex())) {
            return;
        }

        // A non-negative index is a real option; -1 means the placeholder was picked, which clears
        // the field instead of storing a value.
        if (adapterPosition >= 0) {
            model.setSelectedIndex(adapterPosition);
            // The selected row is the Item built in toItems, whose value is the option's value.
            final PickListAdapter.Item selectedItem = (PickListAdapter.Item) spinner.getSelectedItem();
            model.setValue(selectedItem.getValue());
        } else {
            model.clearSelection();
        }


        if (listener != null) {
            listener.onValueChanged(model);
        }
    }

    /**
     * Labels come from option ids and values from option values, in option order, so option index
     * n sits at spinner position n + 1.
     */
    private List<PickListAdapter.Item> toItems(List<PreChatField.PreChatFieldOption> options) {
        List<PickListAdapter.Item> items = new ArrayList<>();
        for (PreChatField.PreChatFieldOption option : options) {
            items.add(new PickListAdapter.Item(option.getId(), option.getValue()));
        }

        return items;
    }

    @Override
    public void bind(@NonNull PreChatItem item) {
        if (!(item instanceof PreChatField)) {
            return;
        }
        final PreChatField field = (PreChatField) item;
        model = field;
        String label = field.getLabel();
        if (model.isRequired()) {
            label += "*";
        }
        pickList.getLabelView().setText(label);

        final PickListAdapter adapter = new PickListAdapter(itemView.getContext(), R.string.pick_list_placeholder, toItems(field.getOptions()));
        Spinner spinner = pickList.getSpinner();
        spinner.setAdapter(adapter);

        // Adds one to skip the placeholder, e.g. stored index 0 selects position 1; with no
        // selection the placeholder at 0 is shown.
        if (model.hasSelection()) {
            spinner.setSelection(model.getSelectedIndex() + 1);
        } else {
            spinner.setSelection(0);
        }

        // Both branches set the enabled state because a recycled holder may still be disabled from
        // an earlier read-only field.
        if (model.isReadOnly()) {
            pickList.setEnabled(false);
        } else {
            pickList.setEnabled(true);
        }

    }

    @Override
    public void setListener(@Nullable ValueChangeListener listener) {
        this.listener = listener;
    }
}
