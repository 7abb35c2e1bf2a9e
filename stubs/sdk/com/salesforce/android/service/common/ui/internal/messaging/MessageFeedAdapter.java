// Stand-in for the customer-service SDK's common library (not served): a RecyclerView adapter of
// feed items whose rows an item adapter factory makes and fills.
package com.salesforce.android.service.common.ui.internal.messaging;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.service.common.ui.internal.android.AndroidFeedHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> items = new ArrayList<>();
    private final ItemAdapterFactory factory;
    private final AndroidFeedHelper feedHelper;

    MessageFeedAdapter(MessageFeedAdapterBuilder builder) {
        factory = builder.factory;
        feedHelper = builder.feedHelper;
    }

    public void attachTo(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
    }

    public void add(final Object item) {
        feedHelper.post(() -> {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        });
    }

    public void clear() {
        feedHelper.post(() -> {
            items.clear();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemViewType(int position) {
        return factory.getViewType(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return factory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        factory.bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Makes and fills the rows of the feed's item types. */
    public interface ItemAdapterFactory {
        int getViewType(Object item);

        RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

        void bind(RecyclerView.ViewHolder holder, Object item);
    }

    public static class MessageFeedAdapterBuilder {
        private ItemAdapterFactory factory;
        private AndroidFeedHelper feedHelper = new AndroidFeedHelper();

        public MessageFeedAdapterBuilder setItemAdapterFactory(ItemAdapterFactory factory) {
            this.factory = factory;
            return this;
        }

        public MessageFeedAdapterBuilder setFeedHelper(AndroidFeedHelper feedHelper) {
            this.feedHelper = feedHelper;
            return this;
        }

        public MessageFeedAdapter build() {
            return new MessageFeedAdapter(this);
        }
    }
}
