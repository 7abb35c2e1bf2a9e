/*
 * Unit tests of SplashPresenter.handleConfiguration that record which navigation the presenter
 * asks its view for. The view's navigation methods each append a tag to shown, and its other
 * methods do nothing, so a test can assert the exact sequence of calls. The tests vary the stored
 * run counter and the configuration's minimum version code.
 */
package com.alterio.heathrow.splash

import android.content.Context
import com.alterio.heathrow.json.AppConfigurationDataClass
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Where the splash goes once the configuration is in. */
@RunWith(RobolectricTestRunner::class)
class SplashPresenterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each navigation adds one entry, so a one-entry list also proves no second navigation
     * happened.
     */
    private val shown = mutableListOf<String>()
    private val view = object : SplashContracts.SplashView {
        override fun showSplashScreen() {}
        override fun navigateToHome(context: Context) { shown += "home" }
        override fun navigateToOnboarding(context: Context) { shown += "onboarding" }
        override fun showUpdateDialog(context: Context) { shown += "update" }
        override fun onResume() {}
        override fun setAppReady(isReady: Boolean) {}
        override fun onPause() {}
    }

    @Before
    fun setUp() = SoftwareAndroidKeyStore.install()

    @Test
    fun firstRunGoesToOnboarding() {
        SplashPresenter(view, context).handleConfiguration(AppConfigurationDataClass.AppConfiguration())
        assertEquals(listOf("onboarding"), shown)
    }

    @Test
    fun onboardingDoneGoesHome() {
        // A single increment of the run counter moves the outcome from onboarding to home.
        HeathrowPreference(context).incrementAppRunCounter()
        SplashPresenter(view, context).handleConfiguration(AppConfigurationDataClass.AppConfiguration())
        assertEquals(listOf("home"), shown)
    }

    @Test
    fun oldVersionAsksForTheUpdate() {
        // Int.MAX_VALUE exceeds any installed version code, so the update branch runs, and the
        // wait-for-update flag must be stored.
        val config = AppConfigurationDataClass.AppConfiguration().apply { minimumVersionCode = Int.MAX_VALUE }
        SplashPresenter(view, context).handleConfiguration(config)
        assertEquals(listOf("update"), shown)
        assertTrue(HeathrowPreference(context).isWaitForAppUpdate)
    }
}
