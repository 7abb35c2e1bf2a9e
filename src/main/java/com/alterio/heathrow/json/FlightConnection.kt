package com.alterio.heathrow.json

/**
 * Whether an arriving flight connects to a departing one, with both flights and the times between.
 */
class FlightConnection {
    var arrivalFlightSummary: Flight? = null
    var departureFlightSummary: Flight? = null
    var connectionStatus: ConnectionStatus? = null
    var connectionPlanGuideUrl: String? = null
    var minimumConnectionTimeMinutes: String? = null
    var stopOverTimeMinutes: String? = null
    var stopOverTime: StopOverTime? = null

    class ConnectionStatus {
        var code: String? = null
        var title: String? = null
        var reason: String? = null
    }
}
