package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.db.FlightInfo

/**
 * One row of a flight list: a saved or found flight (a connecting pair rides on its connectedFlight).
 */
class FlightViewItem(@JvmField var flightInfo: FlightInfo?)
