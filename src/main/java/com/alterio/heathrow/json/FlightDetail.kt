/*
 * Models one end of a flight as the API returns it: airport and terminal, map links, times and
 * live status. Times nest as ScheduleDateTime objects, either directly, grouped in OperatingTimes,
 * or inside the check-in and gate facility classes.
 */
package com.alterio.heathrow.json

/**
 * One end (origin or destination) of a flight.
 */
class FlightDetail {
    var airportIataRef: String? = null
    var airportName: String? = null
    var terminalCode: String? = null
    var terminalMapUrl: String? = null
    var innerTerminalMapUrl: String? = null
    var generalTerminalMapUrl: String? = null
    var onwardTravelMapUrl: String? = null
    var departureLoungeMapUrl: String? = null
    var scheduledDateTime: ScheduleDateTime? = null
    var operatingTimes: OperatingTimes? = null
    var status: FlightStatus? = null
    var terminalFacility: TerminalFacility? = null

    /**
     * Live state of this end of the flight: status messages, localised status text, and the gate
     * and baggage belt numbers.
     */
    class FlightStatus {
        var processedMessages: Messages? = null
        var localisedStatus: String? = null
        var gateNo: String? = null
        var beltNo: String? = null
    }

    class TerminalFacility {
        var code: String? = null
        var checkInZoneFacility: CheckInZoneFacility? = null
        var gateFacility: GateFacility? = null
    }

    class CheckInZoneFacility {
        var identifier: String? = null
        var checkInStartTime: ScheduleDateTime? = null
        var checkInEndTime: ScheduleDateTime? = null
    }

    /**
     * The gate and the time from which it is shown.
     */
    class GateFacility {
        var gateNumber: String? = null
        var gateShownFrom: ScheduleDateTime? = null
    }
}
