/*
 * Process-wide event bus: send pushes any object into one PublishSubject. Subscribers to
 * observable get only events sent after they subscribe, and the events are untyped.
 */
package com.alterio.heathrow.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxBus private constructor() {
    private val subject: PublishSubject<Any> = PublishSubject.create()
    fun send(event: Any) {
        subject.onNext(event)
    }

    val observable: Observable<*>
        get() = subject

    companion object {
        private var instance: RxBus? = null
        fun getInstance(): RxBus {
            if (instance == null) {
                instance = RxBus()
            }
            return instance as RxBus
        }
    }
}
