/*
 * Maps each timer tick to a one-item Observable of true, discarding the tick, for flatMap in the
 * footer delay.
 */
package com.alterio.heathrow.doortogate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object DelayedTrueMapper : Function<Long, ObservableSource<out Boolean>> {
    override fun apply(tick: Long): ObservableSource<out Boolean> {
        return Observable.just(true)
    }
}
