/*
 * Base activity that ties a shared sync view model, network listening and the application
 * background timer to the lifecycle. Each state value goes to handlePermissionStatusChange and, if
 * not yet subscribed, registers this activity with the network helper; onPause unsubscribes and
 * resets the id, so the next value subscribes again. A regained network reloads sync state, and
 * onResume refreshes sync unless a subclass sets mShouldSkipNotificationCheck.
 */
package com.alterio.heathrow

import android.annotation.SuppressLint
import android.net.Network
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.NetworkDetectionHelper
import com.alterio.heathrow.util.NetworkChangeListener
import javax.inject.Inject
import timber.log.Timber

/**
 * Base activity that observes the sync state, listens for network changes
 * and starts or stops the application's background timer on pause and resume.
 */
@SuppressLint("Registered")
open class TransitionTimerActivity : AppCompatActivity(), Observer<Boolean>, NetworkChangeListener {

    @Inject
    @JvmField
    var mNetworkDetectionHelper: NetworkDetectionHelper? = null

    /**
     * -1 means not subscribed; otherwise this holds the id returned by the network helper.
     */
    private var mUniqueIntId = -1

    protected var mShouldSkipNotificationCheck: Boolean = false
    private var mViewModel: SyncViewModel? = null

    private var mFirebaseTracker: AnalyticsLogger? = null

    /**
     * Creates the logger lazily on first access and reuses it afterwards.
     */
    val firebaseTracker: AnalyticsLogger
        get() {
            if (mFirebaseTracker == null) {
                mFirebaseTracker = AnalyticsLogger(this)
            }
            return mFirebaseTracker as AnalyticsLogger
        }

    override fun onChanged(value: Boolean) {
        handlePermissionStatusChange(value)
        if (mUniqueIntId == -1) {
            // This is force-unwrapped, so the helper must be injected before the first value
            // arrives; LiveData delivers only once the activity is started, which is after
            // onCreate has run the injection.
            mUniqueIntId = mNetworkDetectionHelper?.subscribe(this)!!
        }
    }

    /**
     * Subclasses override this to react to the sync state; the default only logs it.
     */
    protected open fun handlePermissionStatusChange(status: Boolean?) {
        Timber.d("handlePermissionStatusChange for : " + javaClass.simpleName + "change Status : " + status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get<SyncViewModel>(SyncViewModel::class.java)
        if (mViewModel != null&&mViewModel?.stateLiveData != null) {
            mViewModel!!.stateLiveData!!.observe(this, this)
        }

        HeathrowApplication.appComponent?.injectTransitionTimerActivity(this)
    }

    override fun onDestroy() {
        if (mViewModel != null&&mViewModel?.stateLiveData != null) {
            mViewModel!!.stateLiveData!!.removeObserver(this)
            mViewModel!!.stateLiveData!!.removeObservers(this)
        }
        super.onDestroy()
    }

    override fun onNetworkChange(network: Network?,
                                 isAvailable: Boolean?) {
        // A null or false availability does nothing.
        if (isAvailable == true) {
            if (mViewModel != null) {
                mViewModel!!.reloadState()
            }
        }
    }

    override fun onPause() {
        // Releases cached subscriptions keyed by this activity's hash code before the background
        // timer starts.
        CacheObservable.getInstance().dispose(this.hashCode())
        (application as HeathrowApplication).startBackgroundTimer()
        // Only positive ids are unsubscribed; the id is reset to -1 either way.
        if (mUniqueIntId > 0) {
            mNetworkDetectionHelper?.unsubscribe(mUniqueIntId)
        }
        mUniqueIntId = -1
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (application as HeathrowApplication).stopBackgroundTimer()
        if (!mShouldSkipNotificationCheck) {
            if (mViewModel != null) {
                mViewModel!!.refreshSync()
            }
        }
    }
}
