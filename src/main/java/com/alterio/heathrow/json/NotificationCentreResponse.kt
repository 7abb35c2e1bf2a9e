package com.alterio.heathrow.json

/**
 * A message of the notification centre.
 */
class NotificationCentreResponse
