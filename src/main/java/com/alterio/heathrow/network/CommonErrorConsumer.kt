/*
 * Adapts an Rx error Consumer so that subclasses receive each Throwable already mapped to a
 * CommonError by ApiErrorMapper.
 */
package com.alterio.heathrow.network

import com.alterio.heathrow.json.CommonError
import io.reactivex.rxjava3.functions.Consumer

abstract class CommonErrorConsumer : Consumer<Throwable> {

    abstract fun onError(error: CommonError)

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        onError(ApiErrorMapper().toCommonError(throwable))
    }
}
