/*
 * Builds the search suggestion list from three local tables and refills those tables from supplied
 * data. The suggestions property runs three queries on each access. Each query turns its rows into
 * SuggestionItem objects flagged as airport, airline or flight, and the results are joined in that
 * order. Each save method replaces its table's contents by clearing it and inserting the given
 * data inside one transaction.
 */
package com.alterio.heathrow.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.alterio.heathrow.db.schema.AirlineSchema
import com.alterio.heathrow.db.schema.AirportSchema
import com.alterio.heathrow.db.schema.FlightContentSchema
import com.alterio.heathrow.json.Airline
import com.alterio.heathrow.json.Airport
import com.alterio.heathrow.json.FlightContentResponseDTO

class SuggestionQuery(private val dbHelper: HeathrowDatabaseHelper) {

  /**
   * Returns only airlines that have a name, an ICAO code and an IATA code, sorted by name. The
   * airline name goes into the item's name field.
   */
  private fun queryAirlines(): List<SuggestionItem> {
    val db = dbHelper.readableDatabase
    val suggestionItems = mutableListOf<SuggestionItem>()
    val cursor = db.query(
      HeathrowDatabaseHelper.tableName(AirlineSchema::class.java),
      null,
      "airline_name IS NOT NULL AND airline_icaoIdentifier IS NOT NULL AND airline_iataCode IS NOT NULL ",
      null,
      null,
      null,
      String.format("%s ASC", "airline_name")
    )
    if (cursor.moveToFirst()) {
      do {
        val si = SuggestionItem()
        si.isAirline = true
        si.isAirport = false
        si.iataCode = cursor.getString(cursor.getColumnIndex("airline_iataCode"))
        si.name = cursor.getString(cursor.getColumnIndex("airline_name"))
        si.icaoCode = cursor.getString(cursor.getColumnIndex("airline_icaoIdentifier"))
        suggestionItems.add(si)
      } while (cursor.moveToNext())
    }
    cursor.close()
    return suggestionItems
  }

  /**
   * Returns only airports that have a name, a city and an IATA code, sorted by name. The airport
   * name goes into airportName rather than name.
   */
  private fun queryAirports(): List<SuggestionItem> {
    val db = dbHelper.readableDatabase
    val suggestionItems = mutableListOf<SuggestionItem>()
    val cursor = db.query(
      HeathrowDatabaseHelper.tableName(AirportSchema::class.java),
      null,
      "airport_name IS NOT NULL AND airport_city IS NOT NULL AND airport_iataCode IS NOT NULL ",
      null,
      null,
      null,
      String.format("%s ASC", "airport_name")
    )
    if (cursor.moveToFirst()) {
      do {
        val si = SuggestionItem()
        si.isAirline = false
        si.isAirport = true
        si.iataCode = cursor.getString(cursor.getColumnIndex("airport_iataCode"))
        si.airportName = cursor.getString(cursor.getColumnIndex("airport_name"))
        si.city = cursor.getString(cursor.getColumnIndex("airport_city"))
        suggestionItems.add(si)
      } while (cursor.moveToNext())
    }
    cursor.close()
    return suggestionItems
  }

  /**
   * Returns only flights that have a flight id and an airline, sorted by flight id. Both flags
   * stay false, which is what marks an item as a flight.
   */
  private fun queryFlights(): List<SuggestionItem> {
    val db = dbHelper.readableDatabase
    val suggestionItems = mutableListOf<SuggestionItem>()
    val cursor = db.query(
      HeathrowDatabaseHelper.tableName(FlightContentSchema::class.java),
      null,
      "flight_id IS NOT NULL AND airline IS NOT NULL ",
      null,
      null,
      null,
      String.format("%s ASC", "flight_id")
    )
    if (cursor.moveToFirst()) {
      do {
        val si = SuggestionItem()
        si.isAirline = false
        si.isAirport = false
        si.flightId = cursor.getString(cursor.getColumnIndex("flight_id"))
        si.flightNumber =
          cursor.getString(cursor.getColumnIndex("flight_number"))
        si.name = cursor.getString(cursor.getColumnIndex("airline"))
        si.arrivalOrDeparture =
          cursor.getString(cursor.getColumnIndex("arrivalOrDeparture"))
        suggestionItems.add(si)
      } while (cursor.moveToNext())
    }
    cursor.close()
    return suggestionItems
  }

  /**
   * Each read queries the database three times and builds a new list: airports first, then
   * airlines, then flights.
   */
  val suggestions: List<SuggestionItem>
    get() {
      return mutableListOf<SuggestionItem>().apply {
        addAll(queryAirports())
        addAll(queryAirlines())
        addAll(queryFlights())
      }
    }

  fun saveAirlines(airlines: Airline.Airlines) {
    val db = dbHelper.writableDatabase
    val tableName = HeathrowDatabaseHelper.tableName(AirlineSchema::class.java)
    db.beginTransaction()
    db.delete(tableName, null, null)
    // Drop entries whose IATA code has already been seen
    val seenCodes = HashMap<String?, Int>()
    val iterator: MutableIterator<Airline?> = airlines.iterator()
    while (iterator.hasNext()) {
      val airline = iterator.next()
      if (seenCodes[airline?.iataCode] != null) {
        iterator.remove()
      } else if (airline != null) {
        seenCodes[airline.iataCode] = 1
      }
    }

    for (airline in airlines) {
      db.insert(tableName, null, airline?.let { Airline.parseToContentValue(it) })
    }
    db.setTransactionSuccessful()
    db.endTransaction()
  }

  fun saveAirports(airports: Airport.Airports) {
    val db = dbHelper.writableDatabase
    val tableName = HeathrowDatabaseHelper.tableName(AirportSchema::class.java)
    db.beginTransaction()
    db.delete(tableName, null, null)
    // Drop entries whose IATA code has already been seen
    val seenCodes = HashMap<String?, Int>()
    val iterator: MutableIterator<Airport?> = airports.iterator()
    while (iterator.hasNext()) {
      val airport = iterator.next()
      if (seenCodes[airport?.iataCode] != null) {
        iterator.remove()
      } else {
        seenCodes[airport?.iataCode] = 1
      }
    }
    for (airport in airports) {
      db.insert(tableName, null, airport?.let { Airport.parseToContentValue(it) })
    }
    db.setTransactionSuccessful()
    db.endTransaction()
  }

  fun saveFlightContents(flightContents: List<FlightContentResponseDTO.FlightContent>) {
    val db = dbHelper.writableDatabase
    val tableName =
      HeathrowDatabaseHelper.tableName(FlightContentSchema::class.java)
    // If any insert throws, the exception is printed and endTransaction runs without
    // setTransactionSuccessful. The delete is then rolled back, and the table keeps its previous
    // rows.
    try {
      db.beginTransaction()
      db.delete(tableName, null, null)
      for (flightContent in flightContents) {
        db.insert(
          tableName,
          null,
          FlightContentResponseDTO.FlightContent.parseToContentValue(flightContent)
        )
      }
      db.setTransactionSuccessful()
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      db.endTransaction()
    }
  }
}
