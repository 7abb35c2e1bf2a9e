/*
 * Calls the rewards endpoints on ApiService against the backend that TestBackend starts, with the
 * Customer and AccountSummary type adapters registered. Every call uses blockingGet, so the test
 * thread waits for each response in turn. The calls are a sign-in with the right password, one
 * with a wrong password, and an account summary.
 */
package com.alterio.heathrow.network

import com.alterio.heathrow.json.AccountSummary
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.json.RewardAuthenticity
import com.alterio.heathrow.network.retrofit.ApiService
import com.alterio.heathrow.network.retrofit.ApiServiceBuilder
import com.alterio.heathrow.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rewards endpoints through the app's Retrofit ApiService, built as the app builds it
 * (RewardRepository keeps the sign-in in EncryptedSharedPreferences, whose AES master key the
 * software key store does not serve).
 */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    @Test
    fun signsInToRewardsWithTheStoredAccount() {
        TestBackend.start()
        // The service is built without a cache, so every call goes to the backend.
        val api = ApiServiceBuilder(RuntimeEnvironment.getApplication(), useCache = false)
            .registerTypeAdapter(Customer::class.java, Customer())
            .registerTypeAdapter(AccountSummary::class.java, AccountSummary())
            .build(ApiService::class.java)
        val auth = RewardAuthenticity().apply { cardNo = "6301000123" }
        val ok = api.authenticateAccount("1000123", "open-sesame", auth).blockingGet()
        // A successful sign-in sets two cookies, and its body carries the account id that was
        // sent.
        assertEquals(2, ok.headers().values("Set-Cookie").size)
        assertEquals("1000123", ok.body()!!.accountId)
        // A wrong password comes back as a response with code 401 that the test can read, not as
        // an error.
        assertEquals(401, api.authenticateAccount("1000123", "guess", auth).blockingGet().code())
        val summary = api.getAccountSummary("1000123").blockingGet()
        assertEquals("Ada", summary.firstName)
        // The account summary comes back with a balance of 1250 and a premium membership.
        assertEquals(1250, summary.totalBalance)
        assertTrue(summary.isPremiumMembership)
    }
}
