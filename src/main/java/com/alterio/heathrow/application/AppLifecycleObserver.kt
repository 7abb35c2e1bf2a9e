/*
 * Ties network detection to the lifecycle this observer is added to. The constructor injects the
 * helper from the app component and initializes it, and ON_START and ON_STOP are then passed on to
 * the helper.
 */
package com.alterio.heathrow.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alterio.heathrow.network.NetworkDetectionHelper
import javax.inject.Inject

/**
 * Follows the whole app's lifecycle: network detection runs while the app is started.
 */
class AppLifecycleObserver(application: HeathrowApplication) : LifecycleObserver {

    @Inject
    @JvmField
    var networkDetectionHelper: NetworkDetectionHelper? = null

    init {
        // If appComponent is still null, injection is skipped, the helper stays null and each
        // callback here does nothing.
        HeathrowApplication.appComponent?.injectAppLifecycleObserver(this)
        networkDetectionHelper?.initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        networkDetectionHelper?.onApplicationStarted()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        networkDetectionHelper?.onApplicationStopped()
    }
}
