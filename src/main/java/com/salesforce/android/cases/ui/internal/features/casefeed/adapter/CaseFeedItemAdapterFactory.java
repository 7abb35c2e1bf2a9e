/*
 * Gives the message feed a single row type. Every item maps to the same view type, and every row
 * is inflated from one layout. bind casts the item to CaseAttachment and fills two text views from
 * it, using an empty string wherever a source value is null.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.cases.core.model.CaseAttachment;
import com.salesforce.android.cases.ui.R;
import com.salesforce.android.service.common.ui.internal.messaging.MessageFeedAdapter;

/**
 * The rows of a case's feed: each comment's text over its author and time.
 */
public class CaseFeedItemAdapterFactory implements MessageFeedAdapter.ItemAdapterFactory {
    private static final int COMMENT = 1;

    @Override
    public int getViewType(Object item) {
        return COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.case_feed_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the inflated row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        // Every item passed to bind must be a CaseAttachment, or the cast throws
        // ClassCastException.
        CaseAttachment entry = (CaseAttachment) item;
        TextView body = holder.itemView.findViewById(R.id.feed_item_body);
        TextView meta = holder.itemView.findViewById(R.id.feed_item_meta);
        body.setText(entry.getOwner() != null ? entry.getOwner().getName() : "");
        String author = entry.getCase() != null ? entry.getCase().getOrigin() : "";
        // The time is relative to now, for example "2 hours ago", and empty when there is no
        // created date.
        CharSequence time = entry.getCreatedDate() != null
                ? DateUtils.getRelativeTimeSpanString(entry.getCreatedDate().getTime()) : "";
        // An origin X and a time of "2 hours ago" give "X · 2 hours ago". With both missing, the
        // text is only " · ".
        meta.setText(author + " · " + time);
    }
}
