package com.alterio.heathrow.json

/**
 * The flights whose summaries are asked for in one request.
 */
class FlightRequestParams(var flights: List<RequestParam>?)
