package com.alterio.heathrow.json

/**
 * An airport alert.
 */
class EmergencyMessage : AirportAlertResponse()
