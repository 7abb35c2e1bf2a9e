/*
 * Backs a notification settings screen: it keeps the push opt-out flag, the per-category
 * permission list and error text in LiveData, and drives a SettingLoadingView's progress and
 * message calls around each network request. Each public request method shows progress, usually
 * waits on an Rx timer, calls FlightSubscriptionRepository or PermissionsRepository off the main
 * thread, and handles the result on the main thread in an ErrorHandlingObserver. Successful
 * results are written to HeathrowPreference, which the error paths read back into LiveData as a
 * fallback. An error code of -1 hands the method's name and arguments to showMessage, and any
 * other code posts its errDesc to errorMessage.
 */
package com.dorviza.setting

import android.annotation.SuppressLint
import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.OptOutResponse
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.json.PermissionsModelRequest.PermissionsModelSubtype
import com.alterio.heathrow.json.PermissionsModelResponse
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.network.PermissionsRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.extensions.logTag
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NotificationSettingViewModel(application: Application) : AndroidViewModel(
    application
) {
    /**
     * Read by every request method: gcmRegisterId gates the requests, and the notification flag
     * and category list are written on success and read back on failure.
     */
    private val preference: HeathrowPreference = HeathrowPreference(getApplication())
    private val optOutRepository: FlightSubscriptionRepository =
        FlightSubscriptionRepository(getApplication())
    private val permissionsRepository: PermissionsRepository = PermissionsRepository(getApplication())

    /**
     * Collects the delayed progress-hide chains from scheduleHideProgress, which is the only
     * method that adds to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set from the stored preference in checkNotificationStatus and from the server's reply in
     * setPushNotificationSetting. After a failed update it is reset to the stored value.
     */
    var notificationEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Holds the first permissions record's categories sorted by index, or the stored list when a
     * request fails.
     */
    var subtypes: MutableLiveData<ArrayList<PermissionsModelSubtype>?> =
        MutableLiveData<ArrayList<PermissionsModelSubtype>?>()

    /**
     * Receives the errDesc of any error whose code is not -1, and the empty-permissions string
     * when the server returns no records.
     */
    var errorMessage: MutableLiveData<String?> = MutableLiveData<String?>()

    // A 409 conflict is not logged
    private fun logError(commonError: CommonError) {
        if (commonError.errCode == 409) return
        Timber.tag(logTag(this)).d(commonError.toString())
    }

    @SuppressLint("CheckResult")
    fun checkNotificationStatus(notificationSettingFragment: SettingLoadingView) {
        notificationSettingFragment.showProgress()

        // Waits one second, then fetches the opt-out status for the stored registration id. The
        // reply is only logged, so on both success and failure notificationEnabled ends up holding
        // the stored preference.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .flatMap { delay: Long? ->
                optOutRepository.getOptOutStatus(
                    preference.gcmRegisterId
                )
            }
            .flatMap { response: OptOutResponse? ->
                Timber.tag(logTag(this)).d(response.toString())

                // The stored preference is emitted, not the response
                Observable.just(
                    this@NotificationSettingViewModel.preferenceEnabled
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ErrorHandlingObserver<Boolean>() {
                override fun onNext(enabled: Boolean) {
                    super.onNext(enabled)
                    notificationEnabled.value = enabled
                    notificationSettingFragment.showError()
                    // Progress stays up and is hidden by the delayed chain about 3000 + 1000 ms
                    // later. The error path below hides it at once.
                    scheduleHideProgress(notificationSettingFragment)
                }

                override fun onError(commonError: CommonError) {
                    super.onError(commonError)

                    Timber.tag(logTag(this)).d(commonError.toString())
                    val preferenceEnabledValid: Boolean = this@NotificationSettingViewModel.preferenceEnabled

                    // when error, unable to check backend, use the preference
                    notificationEnabled.value = preferenceEnabledValid

                    notificationSettingFragment.hideProgress()

                    if (commonError.errCode == -1) {
                        notificationSettingFragment.showMessage("checkNotificationStatus", notificationSettingFragment)
                    } else {
                        errorMessage.value = commonError.errDesc
                    }
                }
            })
    }

    /**
     * Read from HeathrowPreference on each access, so it reflects whatever the last successful
     * update stored.
     */
    val preferenceEnabled: Boolean
        get() = preference.isNotificationEnabled

    // Whether the system allows notifications for the app
    val isSystemNotificationsEnabled: Boolean
        get() = NotificationManagerCompat.from(getApplication()).areNotificationsEnabled()

    /**
     * Cancels only the hide-progress chains. The request subscriptions in this class are not added
     * to disposables, so they are not cancelled here.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    @SuppressLint("CheckResult")
    fun getNotificationsPermissionsInfo(notificationSettingFragment: SettingLoadingView) {
        // The request runs only when the stored app UUID is non-empty and a registration id
        // exists. Otherwise no progress is shown and no LiveData changes.
        if (!preference.appUuid.isNullOrEmpty() && preference.gcmRegisterId != null) {
            // The request starts after this 100 ms timer plus the 1000 ms timer that
            // ShowProgressMapper returns after showing progress on the main thread.
            // PermissionsInfoObserver handles the result.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ShowProgressMapper(notificationSettingFragment))
                .flatMap { delay: Long? ->
                    permissionsRepository.getPushNotificationPermissions()!!
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PermissionsInfoObserver(notificationSettingFragment, this))
        }
    }

    /**
     * Hides progress about four seconds after the call: a 3000 ms timer, then HideProgressMapper's
     * 1000 ms main-thread timer, whose doFinally calls hideProgress. Both consumers ignore their
     * input, so a failure in this chain is swallowed.
     */
    fun scheduleHideProgress(notificationSettingFragment: SettingLoadingView) {
        disposables.add(
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                .flatMap(HideProgressMapper(notificationSettingFragment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpLongConsumer, NoOpErrorConsumer)
        )
    }

    @SuppressLint("CheckResult")
    fun pushNotificationPermissions(
        permissionModel: ArrayList<PermissionsModelSubtype>,
        mPermissionList: ArrayList<PermissionsModelResponse>,
        notificationSettingFragment: SettingLoadingView,
        answeredSubtypes: ArrayList<PermissionsModelSubtype>
    ) {
        // Without a registration id nothing is sent and no progress is shown.
        val gcmId = preference.gcmRegisterId

        if (gcmId != null) {
            notificationSettingFragment.showProgress()

            // A null Observable from the repository skips the chain. The application is told of
            // the change only in onComplete, which follows onNext's preference updates.
            permissionsRepository.submitNotificationResponse(mPermissionList)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ErrorHandlingObserver<String>() {
                    override fun onNext(response: String) {
                        super.onNext(response)
                        // permissionModel is stored as the category list, while answeredSubtypes drives the
                        // per-category flags. The caller must keep the two consistent.
                        preference.setNotificationCategoryResponse(permissionModel)
                        applySubtypePreferences(answeredSubtypes, preference)
                        scheduleHideProgress(notificationSettingFragment)
                    }


                    override fun onComplete() {
                        super.onComplete()
                        getApplication<HeathrowApplication>().onNotificationSubscriptionChanged()
                    }

                    override fun onError(commonError: CommonError) {
                        super.onError(commonError)
                        Timber.tag(logTag(this)).d(commonError.toString())

                        notificationSettingFragment.hideProgress()

                        if (commonError.errCode == -1) {
                            notificationSettingFragment.showMessage(
                                "pushNotificationPermissions",
                                mPermissionList,
                                notificationSettingFragment,
                                answeredSubtypes
                            )
                        } else {
                            errorMessage.value = commonError.errDesc
                        }

                        // Fall back to the stored categories
                        this@NotificationSettingViewModel.subtypes.value =
                            preference.getNotificationCategoryResponse()
                    }
                })
        }
    }

    @SuppressLint("CheckResult")
    fun setPushNotificationSetting(
        enabled: Boolean,
        notificationSettingFragment: SettingLoadingView
    ) {
        // As in the other requests, a missing registration id makes this a no-op.
        val gcmId = preference.gcmRegisterId

        if (gcmId != null) {
            notificationSettingFragment.showProgress()
            // After one second the requested flag is sent. The value the server returns, not the
            // requested one, is stored and shown, so requesting true can still leave false.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap { delay: Long? ->
                    optOutRepository.updateSubscription(
                        gcmId,
                        enabled
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorHandlingObserver<Boolean>() {
                    override fun onNext(serverEnabled: Boolean) {
                        super.onNext(serverEnabled)
                        preference.isNotificationEnabled = serverEnabled
                        notificationEnabled.value = serverEnabled
                        notificationSettingFragment.hideProgress()
                        getApplication<HeathrowApplication>().onNotificationSubscriptionChanged()
                    }

                    override fun onError(commonError: CommonError) {
                        super.onError(commonError)
                        Timber.tag(logTag(this)).d(commonError.toString())

                        logError(commonError)

                        // when error, put back to original status
                        notificationEnabled.value = preference.isNotificationEnabled

                        notificationSettingFragment.hideProgress()

                        // On -1 the requested flag and the view are passed to showMessage along
                        // with the method name.
                        if (commonError.errCode == -1) {
                            notificationSettingFragment.showMessage(
                                "setPushNotificationSetting",
                                enabled,
                                notificationSettingFragment
                            )
                        } else {
                            errorMessage.value = commonError.errDesc
                        }
                    }
                })
        }
    }

    /**
     * Ignores the incoming tick and shows progress on whatever thread delivers it, which is the
     * main thread in getNotificationsPermissionsInfo. The returned 1000 ms timer makes the next
     * step wait a further second.
     */
    private class ShowProgressMapper(private val notificationSettingFragment: SettingLoadingView) :
        Function<Long, ObservableSource<Long>> {
        @Throws(Throwable::class)
        override fun apply(delay: Long): ObservableSource<Long> {
            notificationSettingFragment.showProgress()
            return Observable.timer(1000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The 1000 ms timer runs on the main thread. doFinally calls hideProgress when the timer
     * completes, fails or is disposed, so the hide also runs if it is cancelled mid-wait.
     */
    private class HideProgressMapper(private val notificationSettingFragment: SettingLoadingView) :
        Function<Long, ObservableSource<Long>> {
        @Throws(Throwable::class)
        override fun apply(delay: Long): ObservableSource<Long> {
            return Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doFinally { notificationSettingFragment.hideProgress() }
        }
    }

    /**
     * Handles the permission records for getNotificationsPermissionsInfo. Only the first record is
     * read, and progress is hidden in every branch.
     */
    private class PermissionsInfoObserver(
        private val notificationSettingFragment: SettingLoadingView,
        private val viewModel: NotificationSettingViewModel
    ) : ErrorHandlingObserver<ArrayList<PermissionsModelRequest>>() {
        override fun onNext(permissionsModelRequests: ArrayList<PermissionsModelRequest>) {
            super.onNext(permissionsModelRequests)

            if (permissionsModelRequests.size > 0) {
                val subtype: ArrayList<PermissionsModelSubtype>? =
                    permissionsModelRequests.get(0).subType
                if (subtype != null) {
                    for (permissionsModelSubtype in subtype) {
                        val enabled = permissionsModelSubtype.status
                    }
                }
                // Categories are kept in index order
                val sortedSubtypes: ArrayList<PermissionsModelSubtype>? =
                    permissionsModelRequests.get(0).subType
                // sortWith sorts the ArrayList in place, and this is the same list object as
                // subType. Both the stored copy and the value posted below are therefore in index
                // order; for example, indexes 3, 1, 2 become 1, 2, 3.
                sortedSubtypes?.sortWith(SubtypeIndexComparator)
                if (sortedSubtypes != null) {
                    viewModel.preference
                        .setNotificationCategoryResponse(sortedSubtypes)
                }
                viewModel.subtypes.value = permissionsModelRequests.get(0).subType

                notificationSettingFragment.hideProgress()
            } else {
                // With no records, a fixed string resource is posted as the error and subtypes is
                // left unchanged.
                notificationSettingFragment.hideProgress()
                viewModel.errorMessage.value = viewModel.getApplication<Application>()
                    .applicationContext
                    .getString(AppResources.Strings.notification_permissions_empty)
            }

            notificationSettingFragment.showError()
        }

        override fun onError(commonError: CommonError) {
            super.onError(commonError)
            Timber.tag(logTag(this)).d(commonError.toString())

            notificationSettingFragment.hideProgress()

            if (commonError.errCode == -1) {
                notificationSettingFragment.showMessage(
                    "getNotificationsPermissionsInfo",
                    notificationSettingFragment
                )
            } else {
                viewModel.errorMessage.value = commonError.errDesc
            }

            // The category list stored by the last successful fetch or submit is shown instead.
            viewModel.subtypes.value = viewModel.preference
                .getNotificationCategoryResponse()
        }

        /**
         * Orders subtypes by ascending index. Equal indexes compare as 0, and sortWith is stable,
         * so such entries keep their relative order.
         */
        private object SubtypeIndexComparator : Comparator<PermissionsModelSubtype> {
            override fun compare(
                first: PermissionsModelSubtype,
                second: PermissionsModelSubtype
            ): Int {
                return first.index.compareTo(second.index)
            }
        }
    }

    /**
     * Together with NoOpErrorConsumer, this discards the tick and any error from the hide-progress
     * chain.
     */
    private object NoOpLongConsumer : Consumer<Long> {
        override fun accept(delay: Long) {
        }
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    companion object {
        // Stores the flight status category (index 1) separately
        private fun applySubtypePreferences(
            list: ArrayList<PermissionsModelSubtype>,
            preference: HeathrowPreference
        ) {
            // Only entries with index 1 are stored, each one overwriting the previous, so with
            // duplicates the last one wins. Other indexes and an empty list change nothing.
            if (!list.isEmpty()) {
                for (data in list) {
                    when (data.index) {
                        1 -> preference.setNotificationCategoryFlightStatus(data.status)
                    }
                }
            }
        }
    }
}
