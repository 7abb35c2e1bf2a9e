package com.alterio.heathrow.network

import backend.BackendServer
import com.alterio.heathrow.json.AccountSummary
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.json.RewardAuthenticity
import com.alterio.heathrow.network.retrofit.ApiService
import com.alterio.heathrow.network.retrofit.ApiServiceBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.time.LocalDate
import java.time.ZoneId

/**
 * The backend stand-in through the app's own Retrofit ApiService, built as the app builds it.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private lateinit var server: BackendServer
    private lateinit var api: ApiService
    private val today = LocalDate.now(ZoneId.of("Europe/London")).toString()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("heathrow.api.url", server.url())
        api = ApiServiceBuilder(RuntimeEnvironment.getApplication(), useCache = false)
            .registerTypeAdapter(Customer::class.java, Customer())
            .registerTypeAdapter(AccountSummary::class.java, AccountSummary())
            .build(ApiService::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("heathrow.api.url")
        server.stop()
    }

    @Test
    fun searchesByFlightNumber() {
        val page = api.searchFlightsPage("departure", today, "BA 117", null, null, null, 20, 0, true).blockingFirst()
        assertEquals(listOf("BA117"), page.flights!!.map { it.flightIdentifier })
        assertEquals("JFK", page.flights!![0].destination.airportIataRef)
    }

    @Test
    fun searchesByAirline() {
        val flights = api.searchFlightsPage("departure", today, "BA", null, null, null, 20, 0, true).blockingFirst().flights!!
        assertEquals(3, flights.size)
        assertTrue(flights.all { it.airlineIataRef == "BA" && it.origin.airportIataRef == "LHR" })
        val byCity = api.searchFlightsPage("arrival", today, null, null, "new york", null, 20, 0, true).blockingFirst()
        assertTrue(byCity.flights!!.map { it.flightIdentifier }.containsAll(listOf("BA112", "VS3", "AA101")))
    }

    @Test
    fun pagesTodaysArrivals() {
        val first = api.getFlightsPage("arrival", 0, 3, null, null).blockingFirst()
        assertEquals(3, first.flights!!.size)
        assertEquals(3, first.totalPage)
        assertTrue(first.flights!!.all { it.destination.airportIataRef == "LHR" && it.destination.scheduledDateTime!!.local!!.startsWith(today) })
        assertEquals(2, api.getFlightsPage("arrival", 2, 3, null, null).blockingFirst().flights!!.size)
        assertEquals(listOf("LH900", "LH902"), api.getFlightsPage("arrival", 0, 20, "2", null).blockingFirst().flights!!.map { it.flightIdentifier })
    }

    @Test
    fun readsFlightDetails() {
        val flight = api.getFlightCard("BA117", today, "D", "").blockingFirst()
        assertEquals("5", flight.origin.terminalCode)
        assertEquals("${today}T08:20:00", flight.origin.scheduledDateTime!!.local)
        assertEquals("British Airways", flight.flightAirline!!.name)
        val missing = runCatching { api.getFlightCard("XX1", today, "D", "").blockingFirst() }.exceptionOrNull()
        assertEquals(404, (missing as HttpException).code())
    }

    @Test
    fun addsAFlightAndReadsItBack() {
        api.registerDevice("reg-1", "uuid-1", "15").blockingFirst()
        api.subscribeFlight("reg-1", "uuid-1", "15", "BA117", today).blockingFirst()
        assertTrue(api.getSubscriptions("reg-1", "uuid-1", "15").blockingFirst().string().contains("\"BA117\""))
        api.unsubscribeFlight("reg-1", "BA117", today).blockingFirst()
        assertTrue(!api.getSubscriptions("reg-1", "uuid-1", "15").blockingFirst().string().contains("BA117"))
        val again = runCatching { api.registerDevice("reg-1", "uuid-1", "15").blockingFirst() }.exceptionOrNull()
        assertEquals(409, (again as HttpException).code())
    }

    @Test
    fun signsInToRewardsWithTheStoredAccount() {
        val auth = RewardAuthenticity().apply { cardNo = "6301000123" }
        val ok = api.authenticateAccount("1000123", "open-sesame", auth).blockingGet()
        assertEquals(2, ok.headers().values("Set-Cookie").size)
        assertEquals("1000123", ok.body()!!.accountId)
        assertEquals(401, api.authenticateAccount("1000123", "guess", auth).blockingGet().code())
        val summary = api.getAccountSummary("1000123").blockingGet()
        assertEquals("Ada", summary.firstName)
        assertEquals(1250, summary.totalBalance)
        assertTrue(summary.isPremiumMembership)
    }

    @Test
    fun readsTheAppConfiguration() {
        val config = api.getAppConfiguration().blockingFirst()
        assertEquals("00D000000000001", config.liveChatConfiguration!!.orgId)
        assertEquals("map-key-1", config.indoorAtlasConfiguration!!.apiKey)
    }
}
