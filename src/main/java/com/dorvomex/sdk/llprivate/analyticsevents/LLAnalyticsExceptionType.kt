/*
 * Lists the analytics send failures, each kind carrying its fixed message text.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

enum class LLAnalyticsExceptionType(val message: String) {
    NO_EVENTS("There are no analytics events to send"),
    FIRST_EVENT_TOO_BIG("The first analytics event alone is bigger than a message may be")
}
