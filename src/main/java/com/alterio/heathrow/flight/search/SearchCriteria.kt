package com.alterio.heathrow.flight.search

/** What a flight search ran with: the typed text, the day and the direction. */
data class SearchCriteria(val query: String, val timeInMillis: Long, val isArrival: Boolean)
