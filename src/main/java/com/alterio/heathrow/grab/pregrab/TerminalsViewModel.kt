/*
 * Loads the list of active terminals from CmsRepository, publishes it through LiveData and caches
 * it with a timestamp in HeathrowPreference. fetchTerminals waits one second and makes the request
 * on the IO scheduler. Back on the main thread, it posts the list and caches it, or it posts a
 * CommonError. getTerminals reads the cached list back, and isPreferenceValid reports whether that
 * cache is less than one whole day old. Subscriptions are collected in a CompositeDisposable that
 * onCleared clears, which drops any pending request when the view model is cleared.
 */
package com.alterio.heathrow.grab.pregrab

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.json.ActiveTerminalsModelRequest
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

open class TerminalsViewModel : com.alterio.heathrow.grab.pregrab.PreGrabViewModel() {
    private val terminalsLiveData = MutableLiveData<ArrayList<ActiveTerminalsModelRequest>>()
    private val errorLiveData = MutableLiveData<CommonError>()
    /**
     * Holds the subscriptions made by fetchTerminals so that onCleared can dispose of them
     * together. clear leaves the container usable afterwards.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
    override fun getTerminalsLiveData(): MutableLiveData<ArrayList<ActiveTerminalsModelRequest>> {
        return terminalsLiveData
    }

    override fun getErrorLiveData(): MutableLiveData<CommonError> {
        return errorLiveData
    }

    private fun cacheTerminals(list: ArrayList<ActiveTerminalsModelRequest>, pref: HeathrowPreference?) {
        // Stores epoch milliseconds, which isPreferenceValid compares against the current time.
        // With a null pref, neither the timestamp nor the list is stored.
        pref?.cachedOpenTerminalResponseTimestamp = Date(System.currentTimeMillis()).time
        pref?.cachedOpenTerminalResponse = list
    }

    @SuppressLint("CheckResult")
    override fun fetchTerminals(cmsRepo: CmsRepository, pref: HeathrowPreference?) {
        // The disposable returned by subscribeWith is not kept. doOnSubscribe registers the
        // subscription in disposables instead, so it is released in onCleared.
        buildTerminalsObservable(cmsRepo)
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : ErrorHandlingObserver<ArrayList<ActiveTerminalsModelRequest>>() {
                    public override fun onNext(list: ArrayList<ActiveTerminalsModelRequest>) {
                        super.onNext(list)
                        terminalsLiveData.postValue(list)
                        cacheTerminals(list, pref)
                    }

                    override fun onError(error: CommonError) {
                        super.onError(error)
                        errorLiveData.postValue(error)
                    }
                })
    }

    private fun buildTerminalsObservable(cmsRepo: CmsRepository): Observable<ArrayList<ActiveTerminalsModelRequest>> {
        return Observable
                .timer(1, TimeUnit.SECONDS)
                .flatMap<ArrayList<ActiveTerminalsModelRequest>>(FetchMapper(cmsRepo))
    }

    /**
     * Any exception thrown while reading the cached list is logged and turned into null, which is
     * the same result as a null pref.
     */
    override fun getTerminals(pref: HeathrowPreference?): ArrayList<ActiveTerminalsModelRequest>? {
        return try {
            pref?.cachedOpenTerminalResponse
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
            null
        }
    }

    override fun isPreferenceValid(pref: HeathrowPreference?): Boolean {
        return try {
            val current = Date(System.currentTimeMillis()).time
            // toDays truncates. A cache written 23 hours ago gives 0 days and is valid, while 25
            // hours gives 1 and is not. With a null pref the timestamp falls back to 0, so the
            // elapsed time since the epoch makes the result false.
            TimeUnit.MILLISECONDS.toDays(
                    current - (pref?.cachedOpenTerminalResponseTimestamp ?: 0L)
            )<1
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
            false
        }
    }

    private class FetchMapper(private val cmsRepo: CmsRepository) : Function<Long, ObservableSource<out ArrayList<ActiveTerminalsModelRequest>>> {
        public override fun apply(tick: Long): ObservableSource<out ArrayList<ActiveTerminalsModelRequest>> {
            // The timer tick is ignored. Each apply starts one fresh repository request, runs it
            // on the IO scheduler and delivers its results on the main thread.
            return cmsRepo. getActiveTerminals()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
