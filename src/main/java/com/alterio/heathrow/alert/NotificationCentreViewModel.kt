/*
 * Fetches the notification centre list after a given delay and publishes either the list, sorted
 * by priority, or an integer status code through LiveData. The request runs on the io scheduler
 * and its result is handled on the main thread, and loadingState is posted true once either a list
 * or an error has been handled.
 */
package com.alterio.heathrow.alert

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.NotificationCentreResponse
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class NotificationCentreViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Posted true here after onNext or onError has finished handling a response.
     */
    var loadingState = MutableLiveData<Boolean>()
    var notificationsLiveData = MutableLiveData<ArrayList<NotificationCentreResponse>>()
    var errorCodeLiveData = MutableLiveData<Int>()
    private val preference = HeathrowPreference(getApplication())
    private val airportRepository = AirportRepository(getApplication())

    @SuppressLint("CheckResult")
    fun loadNotifications(delay: Long) {
        // The delay is in milliseconds, so 500 waits half a second before the first request.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .flatMap {
                    // The emergency messages result is not used. Each of its emissions only
                    // triggers the notification centre request below, made with the same
                    // registration id.
                    airportRepository.getEmergencyMessages(preference.gcmRegisterId)
                }.flatMap {
                    airportRepository.getNotificationCentreList(preference.gcmRegisterId)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorHandlingObserver<ArrayList<NotificationCentreResponse>>() {
                    override fun onNext(data: ArrayList<NotificationCentreResponse>) {
                        super.onNext(data)
                        if (data.isNotEmpty()) {
                            // Sorts the list in place in ascending priority, so priorities 3, 1, 2
                            // are posted in the order 1, 2, 3.
                            data.sortWith(Comparator { a: NotificationCentreResponse, b: NotificationCentreResponse -> a.priority.compareTo(b.priority) })
                            notificationsLiveData.postValue(data)
                        } else { // message is not available
                            // 1 has the same value as STATUS_ONE in
                            // NotificationCentreBaseFragment, and 2 and 3 below match STATUS_TWO
                            // and STATUS_THREE.
                            errorCodeLiveData.postValue(1)
                        }
                        loadingState.postValue(true)
                    }

                    override fun onError(error: CommonError) {
                        super.onError(error)
                        // An errCode of -1 posts 2. HTTP 304 Not Modified is treated like an empty
                        // list and posts 1. Any other code posts 3.
                        when (error.errCode) {
                            -1 ->
                            {
                                errorCodeLiveData.postValue(2)
                            }
                            HttpURLConnection.HTTP_NOT_MODIFIED -> //message is not available
                            {
                                errorCodeLiveData.postValue(1)
                            }
                            else ->
                            {
                                errorCodeLiveData.postValue(3)
                            }
                        }
                        loadingState.postValue(true)
                    }
                })
    }
}
