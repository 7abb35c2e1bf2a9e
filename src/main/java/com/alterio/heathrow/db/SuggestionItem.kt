package com.alterio.heathrow.db

class SuggestionItem {
  var isAirline = false
  var isAirport = false
  var iataCode = ""
  var city = ""
  var name = ""
  var airportName = ""
  var icaoCode = ""
  var flightId = ""
  var flightNumber = ""
  var arrivalOrDeparture = ""
  var identifier = ""
  /** The text the search field shows once the suggestion is picked, e.g. "Airport (ABC)". */
  var suggestionText: String? = null

  /**
   * Only the IATA code is rendered. It stays empty for flight items, which never set it.
   */
  override fun toString(): String = iataCode
}
