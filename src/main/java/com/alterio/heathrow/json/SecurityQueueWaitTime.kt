package com.alterio.heathrow.json

/**
 * A queue wait time (security or immigration) with its messages.
 */
class SecurityQueueWaitTime(
    var waitTimeMessage: String? = null,
    var dataStale: Boolean = false,
    var inconvenienceMessage: String? = null,
    var errorMessage: String? = null,
    var queueName: String? = null
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = Creator(SecurityQueueWaitTime::class.java)
    }
}
