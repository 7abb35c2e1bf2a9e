/*
 * Process-wide singleton that pairs replayable Rx streams with observers under a key of resource
 * id and request type. A result can then reach an observer that registers before or after the
 * request starts. cacheObservable stores a replaying copy of the stream and attaches any observer
 * already waiting, while subscribe stores the observer and attaches it to any stream already
 * stored. Work runs on the io scheduler and results arrive on the main thread.
 */
package com.alterio.heathrow.network

import androidx.annotation.VisibleForTesting
import androidx.collection.LruCache
import androidx.core.util.Pair
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class CacheObservable private constructor() {
    @get:VisibleForTesting
    val observableCache: LruCache<Pair<Int, Int>, Observable<*>>
    @get:VisibleForTesting
    val observerCache: LruCache<Pair<Int, Int>, ErrorHandlingObserver<*>>
    private val disposables: CompositeDisposable

    init {
        // Each cache holds at most 20 keys, and the least recently used entry is dropped beyond
        // that.
        this.observableCache = LruCache(20)
        this.observerCache = LruCache(20)
        this.disposables = CompositeDisposable()
    }

    private fun removeByResourceId(resourceId: Int) {
        // Iterates over a snapshot copy, so removing entries does not disturb the loop.
        for (key in observerCache.snapshot().keys) {
            if (key.second == resourceId) {
                observerCache.remove(key)
            }
        }
    }

    private fun removeObservable(key: Pair<Int, Int>) {
        this.observableCache.remove(key)
    }

    private fun subscribeAndCache(key: Pair<Int, Int>, observable: Observable<*>, observer: ErrorHandlingObserver<*>) {
        Timber.d("start observable : %s", key.toString())
        val observableWithCallbacks = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    Timber.d("doOnSubscribe")
                    disposables.add(it)
                }
                .doOnTerminate {
                    Timber.d("doOnTerminate")
                    removeObservable(key)
                }
        observableWithCallbacks.subscribe(observer as Observer<in Any>)
    }

    fun cacheObservable(resourceId: Int, requestType: Int, observable: Observable<*>): Observable<*> {
        val key = Pair(resourceId, requestType)
        this.observableCache.remove(key)
        // cache() subscribes upstream once and replays every item to each later subscriber, so
        // re-attaching does not repeat the request.
        val cachedObservable = observable.cache()
        val newObserver: ErrorHandlingObserver<*>? = this.observerCache.get(key)
        if (newObserver != null) {
            subscribeAndCache(key, cachedObservable, newObserver)
        }
        this.observableCache.put(key, cachedObservable)
        return cachedObservable
    }

    fun clearCache() {
        Timber.d("clear")
        this.observerCache.evictAll()
        this.observableCache.evictAll()
    }

    fun dispose(resourceId: Int) {
        Timber.d("dispose")
        removeByResourceId(resourceId)
        // Clears every tracked subscription, not only those for resourceId, while only the
        // observers with that resource id are dropped.
        this.disposables.clear()
    }

    fun subscribe(resourceId: Int, requestType: Int, observer: ErrorHandlingObserver<*>) {
        val key = Pair(resourceId, requestType)
        this.observerCache.remove(key)
        val cachedObservable = this.observableCache.get(key)
        if (cachedObservable != null) {
            subscribeAndCache(key, cachedObservable.cache(), observer)
        }
        this.observerCache.put(key, observer)
    }

    companion object {
        private val INSTANCE = CacheObservable()

        @JvmStatic
        fun getInstance(): CacheObservable {
            return INSTANCE
        }
    }
}
