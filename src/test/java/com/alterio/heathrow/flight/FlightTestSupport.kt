package com.alterio.heathrow.flight

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import backend.BackendServer
import com.alterio.heathrow.network.retrofit.ApiProvider
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The backend stand-in, once per class loader (the app's ApiProvider keeps the first URL it sees). */
object FlightTestSupport {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("heathrow.api.url", it.url())
            // the Application built one on the default URL before the test set the property
            ApiProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** A lifecycle of its own, for presenters that observe one. */
    fun lifecycle(): Lifecycle {
        lateinit var registry: LifecycleRegistry
        registry = LifecycleRegistry.createUnsafe(LifecycleOwner { registry })
        return registry
    }

    /** A view that records each call made on it: method name to its arguments. */
    fun <T> recorder(type: Class<T>, calls: MutableList<Pair<String, List<Any?>>>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            synchronized(calls) { calls.add(m.name to (args?.toList() ?: emptyList())) }
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        })

    /** Idles the main looper until the call is recorded; returns its arguments. */
    fun awaitCall(calls: MutableList<Pair<String, List<Any?>>>, vararg names: String): Pair<String, List<Any?>> {
        repeat(600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            synchronized(calls) { calls.firstOrNull { it.first in names } }?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("none of ${names.toList()} in ${calls.map { it.first }}")
    }

    /** Idles the main looper until the condition holds. */
    fun awaitUntil(what: String, condition: () -> Boolean) {
        repeat(600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
