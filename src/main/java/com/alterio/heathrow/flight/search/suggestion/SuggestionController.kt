package com.alterio.heathrow.flight.search.suggestion

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.db.SuggestionItem

/**
 * Shows the suggestions whose text contains what is typed, over an overlay, and keeps the one
 * picked until the text no longer reads as it.
 */
class SuggestionController(
    private val list: RecyclerView,
    private val overlay: View,
    private val listener: SuggestionAdapter.OnSuggestionInteractListener
) {

    private val suggestionAdapter = SuggestionAdapter(object : SuggestionAdapter.OnSuggestionInteractListener {
        override fun onSuggestionClick(suggestionInfo: SuggestionItem) = pick(suggestionInfo)
    })
    private var suggestions: List<SuggestionItem> = emptyList()

    var selectedSuggestion: SuggestionItem? = null
        private set

    /** All the suggestions there are; each gets its text, e.g. "British Airways (BA)". */
    var adapter: List<SuggestionItem>?
        get() = suggestions
        set(value) {
            suggestions = value.orEmpty()
            suggestions.forEach {
                if (it.suggestionText == null) it.suggestionText = "${if (it.isAirline) it.name else it.airportName} (${it.iataCode})"
            }
        }

    init {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = suggestionAdapter
        overlay.setOnClickListener { hideSuggestion() }
    }

    fun filterSuggestions(text: String) {
        if (selectedSuggestion?.suggestionText != text) selectedSuggestion = null
        val matches = if (text.isBlank() || selectedSuggestion != null) emptyList()
        else suggestions.filter { it.suggestionText!!.contains(text.trim(), ignoreCase = true) }
        suggestionAdapter.setItems(matches)
        if (matches.isEmpty()) hideSuggestion() else {
            list.visibility = View.VISIBLE
            overlay.visibility = View.VISIBLE
        }
    }

    fun onSuggestionClick(suggestionInfo: SuggestionItem) {
        selectedSuggestion = suggestionInfo
        hideSuggestion()
    }

    fun hideSuggestion() {
        list.visibility = View.GONE
        overlay.visibility = View.GONE
    }

    /** A tap in the list picks the suggestion, then the screen searches with it. */
    private fun pick(suggestionInfo: SuggestionItem) {
        onSuggestionClick(suggestionInfo)
        listener.onSuggestionClick(suggestionInfo)
    }
}
