/*
 * Base for home-screen updaters. It registers itself on the given lifecycle when constructed and
 * holds the CacheObservable instance. On every pause it disposes whatever is keyed by its own hash
 * code, and subclasses supply the resume step.
 */
package com.alterio.heathrow.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alterio.heathrow.network.CacheObservable

abstract class HomeInfoUpdater(lifecycle: Lifecycle) : LifecycleObserver {
	private val requestManager = CacheObservable.getInstance()

	init {
		lifecycle.addObserver(this)
	}

	protected fun getRequestManager(): CacheObservable {
		return requestManager
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onPause() {
		requestManager.dispose(this.hashCode())
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	abstract fun onResume()
}
