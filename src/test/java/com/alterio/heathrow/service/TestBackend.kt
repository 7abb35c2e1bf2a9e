package com.alterio.heathrow.service

import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** One backend stand-in for these tests, started before the app builds its ApiService. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(0).also { System.setProperty("heathrow.api.url", it.url()) } }

    /** Lifecycle keeps the first test Application's view-model factory in a static: each test's app gets its own. */
    fun forgetViewModelFactory() = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").run {
        isAccessible = true
        set(null, null)
    }

    /** Runs the main looper until the condition holds (requests answer on io threads). */
    fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }
}
