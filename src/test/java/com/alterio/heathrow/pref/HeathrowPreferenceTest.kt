/*
 * Writes the start-up values through one HeathrowPreference and reads them through a second one on
 * the same context. The test passes only if the values are persisted rather than held in the first
 * object.
 */
package com.alterio.heathrow.pref

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The values the start reads survive a new preference object. */
@RunWith(RobolectricTestRunner::class)
class HeathrowPreferenceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun startValuesAreStored() {
        val fresh = HeathrowPreference(context)
        // The defaults before any write are status 0, app version Int.MIN_VALUE, and no previous
        // run.
        assertEquals(HeathrowPreference.ONBOARDING_STATUS_0, fresh.onboardingFlowStatus)
        assertEquals(Int.MIN_VALUE, fresh.appVersion)
        assertFalse(fresh.hasRunBefore())

        fresh.onboardingFlowStatus = HeathrowPreference.ONBOARDING_STATUS_2
        fresh.appVersion = 7
        fresh.isAppFreshInstall = true
        fresh.isWaitForAppUpdate = true
        // A single increment is enough for hasRunBefore to turn true.
        fresh.incrementAppRunCounter()

        val read = HeathrowPreference(context)
        assertEquals(HeathrowPreference.ONBOARDING_STATUS_2, read.onboardingFlowStatus)
        assertEquals(7, read.appVersion)
        assertTrue(read.isAppFreshInstall)
        assertTrue(read.isWaitForAppUpdate)
        assertTrue(read.hasRunBefore())
    }
}
