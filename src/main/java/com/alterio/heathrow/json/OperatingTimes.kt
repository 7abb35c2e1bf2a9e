package com.alterio.heathrow.json

/**
 * Scheduled, estimated and actual times of one end of a flight.
 */
class OperatingTimes : JsonParcelable() {
    var scheduled: ScheduleDateTime? = null
    var estimated: ScheduleDateTime? = null
    var actual: ScheduleDateTime? = null

    companion object {
        @JvmField
        val CREATOR = Creator(OperatingTimes::class.java)
    }
}
