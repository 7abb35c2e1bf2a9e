package com.alterio.heathrow.reward

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.robolectric.Shadows.shadowOf

/** Set-up of the reward tests: key store, backend stand-in, the app's API pointed at it. */
object RewardTesting {
    fun startServer(): BackendServer {
        SoftwareAndroidKeyStore.install()
        val server = BackendServer.start(0)
        System.setProperty("heathrow.api.url", server.url())
        // The app keeps one ApiProvider (built for an earlier server): a new one is built.
        ApiProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // So is lifecycle's view-model factory, made with an earlier test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        return server
    }

    /** Runs the main looper until the condition holds (answers arrive from the IO threads). */
    fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }
}
