/*
 * Plain RecyclerView holder that only wraps a view, for rows that need no binding.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
