package com.alterio.heathrow.common

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adobe.marketing.mobile.MobileCore

/**
 * Ties Adobe's lifecycle metrics to the screen: started on resume, paused on pause.
 */
class AdobeConfigComponent(private val activity: Activity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        MobileCore.setApplication(activity.application)
        MobileCore.lifecycleStart(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        MobileCore.lifecyclePause()
    }
}
