/*
 * RecyclerView adapter that shows one text row per suggestion and reports a tapped row to its
 * listener. The adapter owns its list: setItems copies the given suggestions in and redraws every
 * row. Later changes to the caller's list do not show until setItems is called again.
 */
package com.alterio.heathrow.flight.search.suggestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.db.SuggestionItem

/** The airline and airport suggestions matching what is typed in the search field. */
class SuggestionAdapter(private val listener: OnSuggestionInteractListener) :
    RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    interface OnSuggestionInteractListener {
        fun onSuggestionClick(suggestionInfo: SuggestionItem)
    }

    class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.suggestion_text)
    }

    private val items = ArrayList<SuggestionItem>()

    fun setItems(suggestions: List<SuggestionItem>) {
        items.clear()
        items.addAll(suggestions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SuggestionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.suggestion_item, parent, false))

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.suggestionText
        // The click listener is set on every bind because rows are recycled. The lambda captures
        // this position's item, so a tap reports the item the row shows.
        holder.itemView.setOnClickListener { listener.onSuggestionClick(item) }
    }

    override fun getItemCount() = items.size
}
