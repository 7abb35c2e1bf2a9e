package events

import android.content.Intent

/** Flight data changed: screens showing flights reload. */
class RefreshEvent

/** A flight was added to My Flights. */
class AddToMyFlightEvent

/** The flight search result list was replaced. */
class FlightListUpdatedEvent

/** A boarding pass was scanned; the intent carries the scanner's result. */
class BarcodeScanEvent(val intent: Intent)
