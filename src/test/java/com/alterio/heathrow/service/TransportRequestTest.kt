package com.alterio.heathrow.service

import com.alterio.heathrow.adapter.TripLocationAdapter
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.network.PrivateTransportRequest
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** Transport data the taxi and trip-planner screens show, through the app's request, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class TransportRequestTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private lateinit var request: PrivateTransportRequest

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        request = PrivateTransportRequest(RuntimeEnvironment.getApplication())
    }

    @Test
    fun taxiDurationForAPostcode() {
        val route = request.getTransportToHeathrow(null, "RG1 1AA").blockingFirst().routes[0]
        assertEquals("40 min", route.duration)
        assertEquals("Reading", route.fromPointName)
        val unknown = runCatching { request.getTransportFromHeathrow("ZZ9 9ZZ", null).blockingFirst() }.exceptionOrNull()
        assertEquals(404, (unknown as HttpException).code())
    }

    @Test
    fun tripPlannerSearchWithAndWithoutAMatch() {
        val adapter = TripLocationAdapter(RuntimeEnvironment.getApplication(), emptyList())
        adapter.setLocations(request.searchLocations("readi").blockingFirst())
        assertEquals(1, adapter.count)
        assertEquals("Reading, RG1", adapter.getItem(0).toString())
        val none = request.searchLocations("nowhere").blockingFirst()
        assertTrue(none.isEmpty())
        adapter.setLocations(none)
        assertEquals(0, adapter.count)
    }
}
