/*
 * Fetches the additional-services response off the main thread and publishes the outcome through
 * two LiveData fields that the fragment observes. A success posts the response to servicesData. A
 * failure posts an integer code to errorState: ERROR_NO_INTERNET for backend code -1, and 3 for
 * anything else. Every loadServices call starts a new subscription.
 */
package com.alterio.heathrow.service

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.json.AdditionalservicesResponse
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.AdditionalServicesClient
import com.alterio.heathrow.network.ErrorHandlingObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class AllServicesCategoryViewModel (application: Application) : AndroidViewModel(application) {
    private var repository = AdditionalServicesClient(application)
    var servicesData: MutableLiveData<AdditionalservicesResponse> = MutableLiveData()
    val errorState: MutableLiveData<Int> = MutableLiveData()

    /**
     * If fetchAdditionalServices returns null, the safe calls skip the chain and neither LiveData
     * changes. Results are observed on the main thread.
     */
    @SuppressLint("CheckResult")
    fun loadServices() {
        repository
            .fetchAdditionalServices()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : ErrorHandlingObserver<AdditionalservicesResponse>() {
                override fun onNext(data: AdditionalservicesResponse) {
                    super.onNext(data)
                    servicesData.postValue(data)
                }

                override fun onError(error: CommonError) {
                    super.onError(error)
                    Timber.d("error code" + error.errDesc)
                    // The fragment only checks for ERROR_NO_INTERNET while offline, so 3 and an
                    // online 2 both show the backend error panel.
                    if (error.errCode == -1) {
                        errorState.postValue(AllServicesCategoryFragment.ERROR_NO_INTERNET)
                    } else {
                        errorState.postValue(3)
                    }
                }
            })
    }


}
