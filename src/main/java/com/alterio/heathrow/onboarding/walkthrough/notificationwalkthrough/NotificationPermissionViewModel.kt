/*
 * Loads the push-notification permission categories and checks opt-out status for the notification
 * walkthrough, reporting through LiveData and calls on NotificationWalkthroughView. Both requests
 * need a stored app UUID and registration id; without them loadPermissionsInfo enqueues
 * registration and schedules itself again with a higher retryCount. Permission results are handled
 * by PermissionsInfoObserver, which writes into permissionSubtypes, errorMessage and the
 * preference held here. Only the retry timers are kept in retryDisposables, which onCleared
 * empties.
 */
package com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.json.OptOutResponse
import com.alterio.heathrow.json.PermissionsModelRequest.PermissionsModelSubtype
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.network.PermissionsRepository
import com.alterio.heathrow.notification.RegistrationJobIntentService
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NotificationPermissionViewModel(application: Application) : AndroidViewModel(application) {

    var permissionSubtypes = MutableLiveData<ArrayList<PermissionsModelSubtype>>()
    var errorMessage = MutableLiveData<String>()
    var networkErrorMessage = MutableLiveData<String>()
    internal val preference = HeathrowPreference(getApplication())
    internal val permissionsRepository = PermissionsRepository(getApplication())
    private val optOutRepository = FlightSubscriptionRepository(getApplication<Application>())
    private val retryDisposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun optOut(notificationSettingFragment: NotificationWalkthroughView, optOut: Boolean) {
        val uuid = preference.appUuid
        // Without registration data the request is skipped silently, with no progress or error
        // shown.
        if (uuid.isNullOrEmpty() || preference.gcmRegisterId == null) {
            return
        }

        notificationSettingFragment.showProgress()
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap {
                    optOutRepository.getOptOutStatus(preference.gcmRegisterId)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorHandlingObserver<OptOutResponse>() {
                    override fun onNext(response: OptOutResponse) {
                        super.onNext(response)
                        notificationSettingFragment.hideProgress()
                        // The toggle takes the requested value; apart from super.onNext, the
                        // response is not used.
                        notificationSettingFragment.setToggleChecked(optOut)
                    }

                    override fun onError(error: CommonError) {
                        super.onError(error)
                        // Error code -1 goes to networkErrorMessage and any other code to
                        // errorMessage; both paths then move the walkthrough on.
                        if(error.errCode == -1){
                            networkErrorMessage.value = error.errDesc
                        } else {
                            errorMessage.value = error.errDesc
                        }
                        notificationSettingFragment.navigateToNext()
                    }
                })

    }

    @SuppressLint("CheckResult")
    fun loadPermissionsInfo(notificationSettingFragment: NotificationWalkthroughView, retryCount: Int) {

        val uuid = preference.appUuid
        if (uuid.isNullOrEmpty() || preference.gcmRegisterId == null) {
            // We failed to register
            RegistrationJobIntentService.enqueue(getApplication())
            notificationSettingFragment.showProgress()
            // Starting from 0, calls with counts 0 to 3 each schedule a retry three seconds later,
            // so the call with count 4 shows the message after about twelve seconds of waiting.
            if (retryCount <= 3) {
                retryDisposables.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            retryPermissionsInfo(notificationSettingFragment, retryCount)
                        }
                        .subscribe(NoOpTickConsumer, ErrorIgnoringConsumer))
            } else {
                notificationSettingFragment.showMessage("getNotificationsPermissionsInfo", notificationSettingFragment, retryCount)
            }
            return
        }

        notificationSettingFragment.showProgress()
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap {
                    // A null return throws inside flatMap, ending the stream through the
                    // observer's error path.
                    permissionsRepository.getPushNotificationPermissions()!!
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PermissionsInfoObserver(notificationSettingFragment, retryCount, this))
    }

    private fun retryPermissionsInfo(notificationSettingFragment: NotificationWalkthroughView, retryCount: Int) {
        // Each retry runs the whole check again, enqueuing registration anew while the data is
        // still missing.
        loadPermissionsInfo(notificationSettingFragment, retryCount + 1)
    }

    override fun onCleared() {
        // Disposes pending retry timers so no retry runs after the ViewModel is cleared.
        retryDisposables.clear()
        super.onCleared()
    }
}
