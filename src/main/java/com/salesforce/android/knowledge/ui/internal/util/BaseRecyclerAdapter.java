/*
 * Splits a RecyclerView adapter into an owner holding the item logic and a nested
 * RecyclerView.Adapter that the RecyclerView actually talks to. Both constructor paths link the
 * two through setOwner. After that, count, id, view type, create, bind and recycle calls on the
 * nested adapter are forwarded to the owner's overridable methods. Callers attach getAdapter() to
 * the RecyclerView and call refresh() after their data changes.
 */
package com.salesforce.android.knowledge.ui.internal.util;

import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class that hides the RecyclerView adapter and lets implementers focus on creating and
 * binding ViewHolders.
 * <p>
 * T - the ViewHolder class to be bound by this adapter.
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> {
  private final DelegatingAdapter<T> adapter;

  protected BaseRecyclerAdapter() {
    this(new DelegatingAdapter<T>());
  }

  @VisibleForTesting
  protected BaseRecyclerAdapter(DelegatingAdapter<T> adapter) {
    this.adapter = adapter;
    // Linking in the constructor means any adapter handed out by getAdapter already has its owner
    // set, including one injected for tests.
    adapter.setOwner(this);
  }

  public DelegatingAdapter<T> getAdapter() {
    return adapter;
  }

  public abstract int getItemCount();

  public int getItemViewType(int position) {
    return 0;
  }

  public long getItemId(int position) {
    // -1 is RecyclerView's "no id" value; ids only matter to RecyclerView once
    // setHasStableIds(true) is used.
    return -1;
  }

  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }

  public void setHasStableIds(boolean hasStableIds) {
    adapter.setHasStableIds(hasStableIds);
  }

  public abstract void bindViewHolder(T viewHolder, int position);

  public abstract T createViewHolder(ViewGroup parent, int viewType);

  /**
   * RecyclerView adapter that forwards every call to its owning {@link BaseRecyclerAdapter}.
   */
  public static class DelegatingAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Set by the BaseRecyclerAdapter constructor; every forwarding method below dereferences it.
     */
    private BaseRecyclerAdapter<T> owner;

    DelegatingAdapter() {
    }

    void setOwner(BaseRecyclerAdapter<T> owner) {
      this.owner = owner;
    }

    @Override
    public int getItemCount() {
      return owner.getItemCount();
    }

    @Override
    public long getItemId(int position) {
      return owner.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
      return owner.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
      owner.bindViewHolder(holder, position);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
      return owner.createViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(T holder) {
      owner.onViewRecycled(holder);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
      super.setHasStableIds(hasStableIds);
    }
  }

  public void refresh() {
    // Reports a full data change, so RecyclerView rebinds all visible items instead of animating
    // individual changes.
    adapter.notifyDataSetChanged();
  }
}
