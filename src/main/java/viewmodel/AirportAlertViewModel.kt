/*
 * Fetches the device's emergency messages after a delay and exposes them to a screen as LiveData,
 * together with a numeric error code and a loading flag. refreshAlerts raises the loading flag,
 * waits on a timer, then asks the repository using the stored registration id. An
 * ErrorHandlingObserver subclass handles the result on the main thread. It posts either the sorted
 * alerts or an error code, and it clears loading in both paths.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.json.AirportAlertResponse
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.EmergencyMessages
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * The airport alerts of this device. Error codes: 1 no alert (empty list or 304), 2 no connection,
 * 3 any other failure.
 */
class AirportAlertViewModel(application: Application) : AndroidViewModel(application) {
    val alerts = MutableLiveData<ArrayList<AirportAlertResponse?>>()
    val errorCode = MutableLiveData<Int>()
    val isLoading = MutableLiveData<Boolean>()
    private val airportRepository = AirportRepository(application)
    private val preference = HeathrowPreference(application)

    fun refreshAlerts(delay: Long) {
        isLoading.postValue(true)
        // The registration id is read when the timer fires, not when refreshAlerts is called; a
        // delay of 0 fetches at once.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .flatMap { airportRepository.getEmergencyMessages(preference.gcmRegisterId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<EmergencyMessages>() {
                override fun onNext(messages: EmergencyMessages) {
                    // An empty reply posts code 1 and leaves the previous alerts in place.
                    // Otherwise messages are sorted by ascending priority, so priorities 3, 1, 2
                    // are posted in the order 1, 2, 3.
                    if (messages.isEmpty()) errorCode.postValue(1)
                    else alerts.postValue(ArrayList<AirportAlertResponse?>(messages.sortedBy { it.priority }))
                    isLoading.postValue(false)
                }

                override fun onError(error: CommonError) {
                    // errCode -1 maps to 2. A 304 maps to 1, the same as an empty reply. Any other
                    // code, such as 500, maps to 3.
                    errorCode.postValue(when (error.errCode) { -1 -> 2; HttpURLConnection.HTTP_NOT_MODIFIED -> 1; else -> 3 })
                    isLoading.postValue(false)
                }
            })
    }
}
