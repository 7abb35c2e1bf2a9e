/*
 * A RecyclerView adapter that keeps its own list of case items and renders each one with
 * CaseViewHolder. A full replacement goes through DiffUtil with CaseDiffCallback, so only the rows
 * that differ are notified. Single inserts, removals and updates edit the list and notify the
 * matching position. A row tap resolves the holder's current position and passes that item to the
 * abstract onItemClick, which a subclass must supply.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import caselist.CaseListItem;
import com.salesforce.android.cases.core.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.salesforce.android.cases.ui.R;

abstract class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.CaseViewHolder> {
    private LayoutInflater inflater;
    /**
     * The adapter's own backing list. setCases replaces it with a copy, so later edits by the
     * caller to the list it passed in do not change the rows shown.
     */
    private List<CaseListItem> cases;

    CaseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        cases = new ArrayList<>();
    }

    void setCases(List<CaseListItem> newList) {
        // The diff must be computed while this.cases still holds the previous list. The field is
        // replaced only after the updates have been dispatched.
        DiffUtil.calculateDiff(new CaseDiffCallback(this.cases, newList))
            .dispatchUpdatesTo(this);
        cases = new ArrayList<>(newList);
    }

    @Nullable CaseListItem getItem(int position) {
        // Returns null for any out-of-range index, including RecyclerView.NO_POSITION (-1), which
        // a holder reports after its row has been removed.
        if (position < cases.size() && position >= 0) {
            return cases.get(position);
        }
        return null;
    }

    abstract void onItemClick(CaseListItem item);

    @Override public CaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CaseViewHolder holder = new CaseViewHolder(inflater.inflate(R.layout.scf_list_item_case,
                                                                          parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A click can arrive after the row's item has been removed but before layout has
                // caught up. In that case the holder reports NO_POSITION and the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(cases.get(position));
                }
            }
        });
        return holder;
    }

    @Override public void onBindViewHolder(CaseViewHolder holder, int position) {
        holder.bind(cases.get(position));
    }

    void insertItem(CaseListItem item, int position) {
        // The position must lie between 0 and the current size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        cases.add(position, item);
        notifyItemInserted(position);
    }

    void removeItem(CaseListItem item) {
        // The item is found with equals, and only the first match is removed. An item that is not
        // in the list causes no change and no notification.
        int index = cases.indexOf(item);
        if (index >= 0) {
            cases.remove(index);
            notifyItemRemoved(index);
        }
    }

    void updateItem(CaseListItem item) {
        // The replacement must compare equal, by equals, to the entry it replaces. If nothing
        // matches, the list is left as it was and no row is rebound.
        int index = cases.indexOf(item);
        if (index >= 0) {
            cases.set(index, item);
            notifyItemChanged(index);
        }
    }

    @Override public int getItemCount() {
        return cases.size();
    }

    class CaseViewHolder extends RecyclerView.ViewHolder {
        TextView relativeTimeView;
        TextView subjectView;
        TextView ownerView;
        ImageView openIcon;

        CaseViewHolder(View itemView) {
            super(itemView);
            relativeTimeView = itemView.findViewById(R.id.timeTextView);
            subjectView = itemView.findViewById(R.id.subjectTextView);
            ownerView = itemView.findViewById(R.id.createdByTextView);
            openIcon = itemView.findViewById(R.id.openIcon);
        }

        void bind(CaseListItem item) {
            relativeTimeView.setText(item.getRelativeTime());

            subjectView.setText(item.getSubject());
            // The owner line appears only for non-blank text, which is converted from HTML to
            // plain text. Otherwise it is set to GONE, so the row collapses its space.
            if (StringUtils.isNotBlank(item.getOwner())) {
                ownerView.setText(StringUtils.htmlToPlainText(item.getOwner()));
                ownerView.setVisibility(View.VISIBLE);
            } else {
                ownerView.setVisibility(View.GONE);
            }
            // INVISIBLE, unlike GONE, keeps the icon's space. Rows for closed cases therefore keep
            // the same layout as rows for open ones.
            openIcon.setVisibility(item.isOpen() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
