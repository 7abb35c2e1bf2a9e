package com.alterio.heathrow.testing

import java.net.ServerSocket

/**
 * One port per JVM for the backend stand-in that the app's own API client (built once, while the
 * app starts) points at: set before the app is made; tests start and stop the server on it.
 */
object TestBackend {
    @JvmStatic
    fun port(): Int {
        val port = System.getProperty("heathrow.test.backend.port")?.toInt()
            ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("heathrow.test.backend.port", "$it") }
        System.setProperty("heathrow.api.url", "http://127.0.0.1:$port/")
        return port
    }
}
