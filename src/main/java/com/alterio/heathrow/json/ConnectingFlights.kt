package com.alterio.heathrow.json

/**
 * An arriving flight and the departing flight it connects to.
 */
class ConnectingFlights(var arrivalFlight: ConnectingFlight?, var departureFlight: ConnectingFlight?)
