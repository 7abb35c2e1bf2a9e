/*
 * Shows a PreChatPickList field as a labelled spinner and stores the chosen option back into it.
 * bind saves the field as the model, fills the spinner through a PickListAdapter with a leading
 * placeholder row, and restores any stored choice at its index plus one. Spinner events go to
 * handleSelection, which writes the selected row's value into the model and notifies the listener.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.PreChatItem;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.chat.ui.model.PreChatPickList;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import java.util.ArrayList;
import java.util.List;

public class PickListViewHolder extends RecyclerView.ViewHolder implements PreChatFieldHolder {
    @Nullable
    private PreChatPickList model;
    @Nullable
    private ValueChangeListener listener;
    private final SalesforcePickListView pickList;

    public PickListViewHolder(SalesforcePickListView pickList) {
        super(pickList);
        this.pickList = pickList;

        // Positions arrive unshifted here, so the placeholder at 0 is passed on as 0 and the
        // offset is handled in handleSelection.
        pickList.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleSelection(adapterView, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void handleSelection(AdapterView<?> spinner, int adapterPosition) {
        if (model == null) {
            return;
        } else if (adapterPosition == model.getSelectedIndex() + 1) {
            return;
        }

        // The value written is the whole option object set in toItems; choosing the placeholder
        // row writes its null value.
        final PickListAdapter.Item selectedItem = (PickListAdapter.Item) spinner.getSelectedItem();
        model.setValue(selectedItem.getValue());

        if (listener != null) {
            listener.onValueChanged(model);
        }
    }

    private List<PickListAdapter.Item> toItems(List<PreChatPickList.PreChatPickListOption> options) {
        List<PickListAdapter.Item> items = new ArrayList<>();
        for (PreChatPickList.PreChatPickListOption option : options) {
            // Each Item keeps the option itself as its value, so the model receives the option
            // rather than a separate value.
            items.add(new PickListAdapter.Item(option.getLabel(), option));
        }

        return items;
    }

    @Override
    public void bind(@NonNull PreChatItem item) {
        if (!(item instanceof PreChatPickList)) {
            return;
        }
        final PreChatPickList field = (PreChatPickList) item;
        model = field;
        String label = field.getLabel();
        if (model.isRequired()) {
            label += "*";
        }
        pickList.getLabelView().setText(label);

        final PickListAdapter adapter = new PickListAdapter(itemView.getContext(), R.string.pick_list_placeholder, toItems(field.getOptions()));
        Spinner spinner = pickList.getSpinner();
        spinner.setAdapter(adapter);

        // With no stored choice the selection is not set here and stays with whatever the spinner
        // picks after setAdapter.
        if (model.hasSelection()) {
            spinner.setSelection(model.getSelectedIndex() + 1);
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
