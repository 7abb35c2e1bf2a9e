/*
 * Loads one notification centre message by its id after a fixed 100 ms delay, running the request
 * on the io scheduler. It publishes the message, or an error status, to LiveData on the main
 * thread.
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NotificationDetailViewModel(application: Application) : AndroidViewModel(application) {
	var loadingState = MutableLiveData<Boolean>()
	var messageLiveData = MutableLiveData<NotificationCentreResponse>()
	var errorCodeLiveData = MutableLiveData<Int>()
	private val airportRepository = AirportRepository(getApplication())

	@SuppressLint("CheckResult")
	fun loadMessage(messageId: String) {
		Observable.timer(100L, TimeUnit.MILLISECONDS)
				.flatMap {
					airportRepository.getNotificationCentre(messageId)
				}.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : ErrorHandlingObserver<NotificationCentreResponse>() {
					override fun onNext(data: NotificationCentreResponse) {
						super.onNext(data)
						// The message is posted whole, and loadingState then goes true to mark the
						// load as handled.
						messageLiveData.postValue(data)
						loadingState.postValue(true)
					}

					override fun onError(error: CommonError) {
						super.onError(error)
						// These are the same codes as the list view model: -1 posts 2 and every
						// other errCode posts 3. There is no 304 case, so Not Modified also posts
						// 3.
						when (error.errCode) {
							-1 ->
								errorCodeLiveData.postValue(2)
							else ->
								errorCodeLiveData.postValue(3)
						}
						loadingState.postValue(true)
					}
				})
	}
}
