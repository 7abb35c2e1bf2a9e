package com.alterio.heathrow.json

/**
 * One flight asked for: 'A' (arrival) or 'D' (departure), its flight number and its ISO date.
 */
class RequestParam(var type: Char, var flightNumber: String?, var date: String?)
