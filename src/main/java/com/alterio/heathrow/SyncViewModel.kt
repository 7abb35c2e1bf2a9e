/*
 * Keeps the stored notification choice and the server subscription in line with whether the system
 * currently allows this app's notifications. refreshSync runs syncPreferences, which compares the
 * system setting with the stored flag, updates the preferences and, for some mismatches, calls the
 * repository's updateSubscription. reloadState sends the stored flag again without checking the
 * system setting. Both methods publish their outcome to stateLiveData on the main thread, and both
 * write false on error.
 */
package com.alterio.heathrow

import android.annotation.SuppressLint
import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Manages the states to be sync'ed with server preferences
 */
class SyncViewModel(application: Application) : AndroidViewModel(application) {

    private var preference: HeathrowPreference = HeathrowPreference(getApplication())
    private var repository: FlightSubscriptionRepository = FlightSubscriptionRepository(getApplication())

    // Holds the result of the latest sync or reload
    var stateLiveData = MutableLiveData<Boolean>()

    /**
     * Checks if the states are same is server
     */
    @Suppress("KDocUnresolvedReference")
    private fun syncPreferences(): Observable<Boolean>? {
        // The live system setting is compared with the stored flag. When the two are equal, the
        // result is false and no server call is made.
        val allowed: Boolean = NotificationManagerCompat.from(getApplication<Application>()).areNotificationsEnabled()

        val known = preference.isNotificationEnabled

        if (allowed == known) {
            Timber.i("Same As Previous Set State. Take no Action")
            // No Op
            return Observable.just(false)
        }

        Timber.i("Values have changed...Take Action")

        // System notifications were turned off while the store still says on. Setting the reflect
        // flag records that this disable came from system settings, which lets the re-enable
        // branch below restore the subscription later.
        if (!allowed && known) {
            preference.isNotificationSettingsReflectValue = true
            preference.isNotificationEnabled = false
            return repository.updateSubscription(preference.gcmRegisterId, false)
        }

        if (allowed && !known) {
            // Re-subscribe only when the earlier disable came from system settings. If the flag is
            // false, the stored off state is kept, nothing is sent and the method returns true.
            if (preference.isNotificationSettingsReflectValue) {
                preference.isNotificationSettingsReflectValue = false
                preference.isNotificationEnabled = true
                return repository.updateSubscription(preference.gcmRegisterId, true)
            }
        } else {
            // The two checks above cover both unequal pairs, so this branch is not reached.
            Timber.e("Not Same and not equal, impossible case !!")
        }

        return Observable.just(true)
    }

    /**
     * Triggers settings check
     */
    @SuppressLint("CheckResult")
    fun refreshSync() {
        val single = syncPreferences()

        // The work runs on the io scheduler and results arrive on the main thread, which setting
        // LiveData.value requires.
        single!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ErrorHandlingObserver<Boolean>() {
                override fun onNext(value: Boolean) {
                    super.onNext(value)
                    stateLiveData.value = value
                }

                override fun onError(error: CommonError) {
                    super.onError(error)
                    stateLiveData.value = false
                }
            })
    }

    /**
     * Reloads the existing server context
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @SuppressLint("CheckResult")
    fun reloadState() {
        // The stored flag and the stored registration id are sent whatever the system setting is.
        // The emitted value, or false on error, goes to stateLiveData.
        val single = repository.updateSubscription(preference.gcmRegisterId,
                preference.isNotificationEnabled)

        single.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ErrorHandlingObserver<Boolean>() {
                override fun onNext(value: Boolean) {
                    super.onNext(value)
                    stateLiveData.value = value
                }

                override fun onError(error: com.alterio.heathrow.json.CommonError) {
                    super.onError(error)
                    stateLiveData.value = false
                }
            })
    }
}
