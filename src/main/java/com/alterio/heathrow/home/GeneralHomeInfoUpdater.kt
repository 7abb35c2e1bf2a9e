package com.alterio.heathrow.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alterio.heathrow.network.CacheObservable

/**
 * A home card updater that follows the whole lifecycle it is registered on. Requests go through the
 * shared request cache under this.hashCode().
 */
abstract class GeneralHomeInfoUpdater(lifecycle: Lifecycle) : LifecycleObserver {
    init {
        lifecycle.addObserver(this)
    }

    protected fun getRequestManager(): CacheObservable = CacheObservable.getInstance()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    abstract fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    abstract fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    abstract fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    abstract fun onDestroy()
}
