package com.alterio.heathrow.util

import io.reactivex.rxjava3.core.i0_2
import io.reactivex.rxjava3.subjects.e_2

class RxBus private constructor() {
    private val subject: e_2<Any> = e_2.Y8()
    fun send(send: Any) {
        subject.onNext(send)
    }

    val observable: i0_2<*>
        get() = subject

    companion object {
        private var instance: RxBus? = null
        /**
         * Created on the first call and then reused for the life of the process.
         */
        fun getInstance(): RxBus {
            if (instance == null) {
                instance = RxBus()
            }
            return instance as RxBus
        }
    }
}
