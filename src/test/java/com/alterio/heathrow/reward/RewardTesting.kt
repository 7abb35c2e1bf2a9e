package com.alterio.heathrow.reward

import backend.BackendServer
import com.alterio.heathrow.home.useStandIn
import com.alterio.heathrow.service.TestBackend
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore

/** Set-up of the reward tests: key store, backend stand-in, the app's API pointed at it. */
object RewardTesting {
    fun startServer(): BackendServer {
        SoftwareAndroidKeyStore.install()
        val server = BackendServer.start(0)
        useStandIn(server.url())
        TestBackend.forgetViewModelFactory()
        return server
    }
}
