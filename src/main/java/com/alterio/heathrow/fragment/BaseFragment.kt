/*
 * Base fragment that inflates a layout chosen by subclasses, routes analytics calls to the hosting
 * activity's tracker and supplies shared toolbar, browser and pause behaviour. firebaseTracker is
 * looked up on each access. When the host is not a TransitionTimerActivity or the fragment is
 * detached, logEventWithFirebase and trackScreenWithFirebase only write a debug log and skip the
 * call. Subclasses override getLayoutId and the nowCheckNotificationStatus hook, whose default
 * only logs.
 */
package com.alterio.heathrow.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.network.CacheObservable
import timber.log.Timber

open class BaseFragment : Fragment() {

val firebaseTracker: AnalyticsLogger?
get() {
    return if (activity is TransitionTimerActivity) {
        (activity as TransitionTimerActivity).firebaseTracker
    } else {
        null
    }
}


protected open fun getLayoutId(): Int {
    return NO_LAYOUT_ID
}

fun logEventWithFirebase(eventName: String, bundle: Bundle?) {
    val tracker = firebaseTracker
    if (null != tracker) {
        tracker.logEventWithParams(eventName, bundle)
    } else {
        Timber.d("Firebase Analytics Tracker is null")
    }
}

open fun nowCheckNotificationStatus() {
    Timber.d("Base Fragment Notification Setting Status Changed")
}

override fun onCreateView(inflater: LayoutInflater,
                          container: ViewGroup?,
                          savedInstanceState: Bundle?
): View? {
    // NO_LAYOUT_ID (-1) means the subclass chose no layout, so Fragment's own onCreateView decides
    // the view.
    return if (getLayoutId() != NO_LAYOUT_ID) {
        inflater.inflate(getLayoutId(), container, false)
    } else {
        super.onCreateView(inflater, container, savedInstanceState)
    }
}

override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Up/home is handed to the back-press dispatcher and always reported as consumed, even when no
    // activity is attached.
    if (item.itemId == android.R.id.home) {
        activity?.let {
            it.onBackPressedDispatcher.onBackPressed()
        }
        return true
    }
    return super.onOptionsItemSelected(item)
}

override fun onPause() {
    // The fragment's hashCode() is the key passed to CacheObservable.dispose, and this runs before
    // super.onPause on every pause.
    CacheObservable.getInstance().dispose(hashCode())
    super.onPause()
}

protected fun openSystemBrowser(urlToOpen: String?) {
    try {
        // URLUtil.isValidUrl rejects null and strings without a recognised scheme; such input gets
        // a toast instead of an intent.
        if (URLUtil.isValidUrl(urlToOpen)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(urlToOpen)
            startActivity(intent)
        } else {
            Toast.makeText(context,
                    resources.getString(AppResources.StringRes.invalidUrlMessage),
                    Toast.LENGTH_LONG)
                    .show()
        }
    } catch (e: ActivityNotFoundException) {
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for the URI.
        Timber.e(e)
        Toast.makeText(context, resources.getString(AppResources.StringRes.noBrowserMessage), Toast.LENGTH_LONG)
                .show()
    }
}

/**
 * This method is here to sit alongside [logEventWithFirebase] so that
 * Fragments can easily track their screen. Since an AnalyticsLogger is only
 * held by the [TransitionTimerActivity], we are able to
 * delegate their Firebase Analytics screen tracking to their containing activity
 *
 * @param screenName which uses the AnalyticsLogger method logScreenView.
 */
fun trackScreenWithFirebase(screenName: String) {
    val tracker = firebaseTracker
    // An empty screen name is skipped just like a missing tracker, and both cases write the same
    // debug log.
    if (null != tracker && !TextUtils.isEmpty(screenName)) {
        tracker.logScreenView(requireActivity(), screenName)
    } else {
        Timber.d("Firebase Analytics Tracker is null or Screen name is null/blank")
    }
}

companion object {
    private const val NO_LAYOUT_ID = -1
}
}
