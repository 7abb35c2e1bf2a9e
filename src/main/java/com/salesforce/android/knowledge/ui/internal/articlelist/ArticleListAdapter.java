/*
 * Turns a list of articles into RecyclerView rows, optionally followed by a single loading footer
 * at position items.size(). setItems replaces the whole list; setShowFooter toggles the footer and
 * reports only that one row to the parent adapter. Row clicks and thumbnails are handed to the
 * ItemListener.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.knowledge.ui.ArticleResources;
import com.salesforce.android.knowledge.ui.internal.util.BaseRecyclerAdapter;
import com.salesforce.android.knowledge.ui.internal.views.ArticleItemView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

import com.salesforce.android.knowledge.core.model.Article;

public class ArticleListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    static final int VIEW_TYPE_ARTICLE = 0;
    static final int VIEW_TYPE_LOADING = 1;
    final ItemListener listener;
    /**
     * Starts empty so the count is zero before setItems is called.
     */
    private List<Article> items = Collections.emptyList();
    private boolean showFooter;

    public ArticleListAdapter(ItemListener listener) {
        this.listener = listener;
        // Row ids come from getItemId, so they must stay stable for a given article.
        setHasStableIds(true);
    }

    @VisibleForTesting
    ArticleListAdapter(ItemListener listener, DelegatingAdapter<RecyclerView.ViewHolder> parent) {
        super(parent);
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // For example 10 articles with the footer shown gives 11 rows.
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // The footer sits at index items.size() and uses the loading footer layout id as its id;
        // an article row uses its id's hashCode.
        return (position == items.size())
                ? ArticleResources.Layout.loading_footer
                : items.get(position).getId().hashCode();
    }

    @Override
    @ItemViewType
    public int getItemViewType(int adapterPosition) {
        // With 10 items, position 10 is the footer and positions 0 to 9 are articles.
        return (adapterPosition == items.size()) ? VIEW_TYPE_LOADING : VIEW_TYPE_ARTICLE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has nothing to bind.
        if (getItemViewType(position) == VIEW_TYPE_ARTICLE) {
            final Article article = items.get(position);

            ArticleItemView articleView = (ArticleItemView) holder.itemView;
            // The listener may return null when no thumbnail is available.
            articleView.bind(article, listener.getThumbnail(article));
            // A new listener is set on every bind so that it captures the article now bound to
            // this row.
            articleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(article);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, @ItemViewType int viewType) {
        if (viewType == VIEW_TYPE_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    ArticleResources.Layout.article_item,
                    parent,
                    false);
            return new ItemViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    ArticleResources.Layout.loading_footer,
                    parent,
                    false);
            return new ItemViewHolder(view);
        } else {
            // Only the two ItemViewType values are handled.
            throw new IllegalArgumentException("Unknown item type");
        }
    }

    public void setItems(List<Article> newItems) {
        // The given list itself is stored, not a copy.
        items = newItems;
        refresh();
    }

    public void setShowFooter(boolean showFooter) {
        // The footer index is the current article count; with 5 articles it is inserted at or
        // removed from position 5.
        final int previousContentItemCount = items.size();
        // Only a change of state notifies; setting the same value again does nothing.
        if (showFooter && !this.showFooter) {
            this.showFooter = true;
            // Only the footer row is inserted
            getAdapter().notifyItemRangeInserted(previousContentItemCount, 1);
        } else if (!showFooter && this.showFooter) {
            // Removes the footer row that sits right after the last article.
            getAdapter().notifyItemRemoved(previousContentItemCount);
            this.showFooter = false;
        }
    }

    @IntDef(value = {VIEW_TYPE_ARTICLE, VIEW_TYPE_LOADING})
    @Retention(RetentionPolicy.CLASS)
    public @interface ItemViewType {
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives row clicks and supplies an optional thumbnail per article.
     */
    public interface ItemListener {
        void onItemClick(Article article);

        @Nullable
        Drawable getThumbnail(Article article);
    }
}
