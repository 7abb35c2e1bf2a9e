package com.alterio.heathrow.json

/**
 * A point in time as the API gives it: local and UTC text, and the day offset of the local date.
 */
class ScheduleDateTime : JsonParcelable() {
    var local: String? = null
    var utc: String? = null
    var utcOffset: String? = null

    companion object {
        @JvmField
        val CREATOR = Creator(ScheduleDateTime::class.java)
    }
}
