/*
 * Wraps the RecyclerView.Adapter callbacks so that subclass implementations run inside try/catch,
 * with each failure logged through llLogFailure. After logging, the item count falls back to a
 * fixed value and a failed bind is swallowed. A failed view holder creation is rethrown.
 */
package com.dorvomex.sdk.llprivate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal abstract class LLFaultTolerantRecyclerViewAdapter<T, V>() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataItems = ArrayList<V>()

    open fun llFaultTolerantGetItemCount(): Int =
        dataItems.size

    override fun getItemCount(): Int =
        try {
            llFaultTolerantGetItemCount()
        } catch(throwable: Throwable) {
            llLogFailure(throwable)
            -123456789
        }

    abstract fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        try {
            llFaultTolerantOnCreateViewHolder(parent, viewType)
        } catch(throwable: Throwable) {
            llLogFailure(throwable)
            // Rethrown because there is no holder to return.
            throw throwable
        }

    abstract fun llFaultTolerantOnBindViewHolder(holder: T, position: Int)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            llFaultTolerantOnBindViewHolder(holder as T, position)
        } catch(throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    fun updateDataItems(newDataItems: List<V>) {
        dataItems.clear()
        dataItems.addAll(newDataItems.toList())
        // Redraws every row, because no finer change information is computed.
        notifyDataSetChanged()
    }
}
