package com.alterio.heathrow.job

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ViewModelProvider
import androidx.startup.AppInitializer
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The five-minute flight refresh loops while home is in front, and stops with another screen or a pause. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class AutoUpdateManagerTest {
    private fun refreshing(): Boolean {
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        val job = AutoUpdateManager::class.java.getDeclaredField("job").apply { isAccessible = true }.get(AutoUpdateManager) as Job?
        return job?.isActive == true
    }

    @Test
    fun refreshRunsOnlyWhileHomeIsInFront() {
        SoftwareAndroidKeyStore.install()
        // The view-model factory keeps the first test's application in a static across tests.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // As the manifest's start-up provider does on a device.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(ProcessLifecycleInitializer::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(true, refreshing())
        home.pause()
        assertEquals(false, refreshing())

        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertEquals(false, refreshing())
    }
}
