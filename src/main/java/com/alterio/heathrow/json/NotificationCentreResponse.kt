package com.alterio.heathrow.json

/**
 * A message of the notification centre: an airport alert with its type, logo and web-view title.
 */
class NotificationCentreResponse : AirportAlertResponse() {
    var notificationType = 0
    var logoUrl: String? = null
    var webViewTitle: String? = null
}
