package com.alterio.heathrow.json

/**
 * The connections whose layover times are asked for.
 */
class FlightConnectionRequest(var connectingFlights: ArrayList<ConnectingFlights>?)
