/*
 * Submits a sign-up through JoinHRPresenter and the reward repository to a BackendServer from
 * RewardTesting, then checks the single form the server received. The repository is built on
 * ApiProvider's intercepted API and a SessionStore. The server is stopped in finally whether or
 * not the asserts pass.
 */
package com.alterio.heathrow.reward

import app.storage.SessionStore
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.json.Enroll
import com.alterio.heathrow.network.RewardRepository
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.reward.joinhr.JoinHRPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class JoinHRPresenterTest {
    @Test
    fun postsTheSignUpForm() {
        val server = RewardTesting.startServer()
        try {
            val context = RuntimeEnvironment.getApplication()
            val enroll = Enroll().apply {
                customer = Customer().apply { firstName = "Grace"; lastName = "Hopper"; username = "grace@example.org" }
                password = "cobol-1959"
            }
            // blockingGet waits for the submit to finish, so the form is already on the server
            // when it is read.
            JoinHRPresenter(RewardRepository(ApiProvider.provide(context).interceptedApi, SessionStore(context)))
                .submit(enroll, true).blockingGet()
            // single fails unless the submit sent exactly one request.
            val form = server.received().single()
            assertEquals("rewards/forms", form.get("to").asString)
            assertEquals("Grace", form.get("firstName").asString)
            // The customer's username is sent as the email field.
            assertEquals("grace@example.org", form.get("email").asString)
            assertEquals("1", form.get("CRH_EXT_COM_3RD_EMAIL").asString)
        } finally {
            server.stop()
        }
    }
}
