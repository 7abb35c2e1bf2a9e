/*
 * Base Rx Observer whose callbacks only log by default. Subclasses override the CommonError
 * overload of onError to receive failures already converted by ApiErrorMapper.
 */
package com.alterio.heathrow.network

import com.alterio.heathrow.json.CommonError
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

open class ErrorHandlingObserver<T : Any> : Observer<T> {
    override fun onSubscribe(disposable: Disposable) {
        Timber.tag(TAG).d("onSubscribe")
    }

    override fun onNext(item: T) {
        Timber.tag(TAG).d("onSubscribe")
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        // Routes the raw Throwable into the overload below, so overriding that overload is enough
        // to handle errors.
        onError(ApiErrorMapper().toCommonError(throwable))
    }

    open fun onError(error: CommonError) {
        Timber.d("${error.errCode}${error.errTitle}${error.errDesc}")
    }

    override fun onComplete() {
        // empty
    }

    companion object {
        private val TAG = ErrorHandlingObserver::class.java.simpleName
    }
}
