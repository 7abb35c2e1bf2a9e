/*
 * One shared instance hands events to RxBus's single instance and returns its stream cast to
 * Observable<Any>, so posting and subscribing share one channel.
 */
package com.alterio.heathrow.util

import io.reactivex.rxjava3.core.Observable

/**
 * The flight screens' event channel, over the app's RxBus.
 */
class FlightInfoStore private constructor() {
    fun post(event: Any) = RxBus.getInstance().send(event)

    @Suppress("UNCHECKED_CAST")
    fun register(): Observable<Any> = RxBus.getInstance().observable as Observable<Any>

    companion object {
        private val INSTANCE = FlightInfoStore()

        @JvmStatic
        fun getInstance(): FlightInfoStore = INSTANCE
    }
}
