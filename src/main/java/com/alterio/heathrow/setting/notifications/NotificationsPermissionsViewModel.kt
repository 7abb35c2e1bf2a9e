/*
 * Loads push-notification permission categories from PermissionsRepository, stores them in
 * HeathrowPreference and publishes them through LiveData. loadPermissions runs only when an app
 * uuid and a registration id are stored. On success, the subtypes of the first entry are sorted by
 * index, stored, and used to set the flight-status flag before the LiveData are updated. An empty
 * result or a failure is posted to errorLiveData instead. savePermissions repeats the storing
 * steps for a list edited by the user, with no network call.
 */
package com.alterio.heathrow.setting.notifications

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.json.PermissionsModelRequest.PermissionsModelSubtype
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.PermissionsRepository
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationsPermissionsViewModel(application: Application) :
    AndroidViewModel(application) {

    var permissionsLiveData =
        MutableLiveData<ArrayList<PermissionsModelRequest>>()
    var subTypesLiveData =
        MutableLiveData<ArrayList<PermissionsModelSubtype>>()
    var errorLiveData = MutableLiveData<String>()

    /**
     * Writes the status of each subtype whose index is 1 as the flight-status flag, so with
     * duplicates the last one wins; for example, [index 0 true, index 1 false] stores false. A
     * null or empty list writes nothing.
     */
    private fun persistPushStatus(
        list: List<PermissionsModelSubtype>?,
        preference: HeathrowPreference
    ) {

        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                if (item.index== 1)
                    preference.setNotificationCategoryFlightStatus(item.status)
            }
        }

    }

    /**
     * The subscription returned by subscribeWith is not kept, which this suppression covers.
     */
    @SuppressLint("CheckResult")
    fun loadPermissions() {
        val preference = HeathrowPreference(getApplication())
        val api = PermissionsRepository(
            getApplication()
        )

        val uuid = preference.appUuid
        // Returns with no LiveData emission, so observers receive neither data nor an error.
        if (uuid.isNullOrEmpty() || preference.gcmRegisterId == null) return
        // The request runs on the io scheduler and results come back on the main thread; a null
        // observable from the repository skips the request entirely.
        api.getPushNotificationPermissions()?.subscribeOn(Schedulers.io())
            ?.observeOn(
                AndroidSchedulers.mainThread()
            )
            ?.subscribeWith(
                object :
                    ErrorHandlingObserver<ArrayList<PermissionsModelRequest>>() {
                    override fun onNext(permissionRequests: java.util.ArrayList<PermissionsModelRequest>) {
                        super.onNext(permissionRequests)
                        if (permissionRequests.size > 0) {
                            // Each status is read but not used
                            permissionRequests[0].subType?.forEach {
                                it.status
                            }
                            // Sorting in place before storing keeps the stored order, the posted
                            // subtypes and the fragment's list all ordered by index, for example
                            // indices 3, 1, 2 become 1, 2, 3.
                            permissionRequests[0].subType?.sortBy { it.index }
                                preference.setNotificationCategoryResponse(
                                    permissionRequests[0].subType!!)

                            persistPushStatus(permissionRequests[0].subType,preference)
                            subTypesLiveData.postValue(
                                permissionRequests[0].subType
                            )

                            // Set directly rather than posted, since observeOn has already moved
                            // onNext to the main thread.
                            permissionsLiveData.value =
                                permissionRequests
                        } else {
                            // An empty response is reported as an error message rather than as an
                            // empty list.
                            errorLiveData.postValue(
                                getApplication<Application>()
                                    .applicationContext.getString(
                                        AppResources.StringRes.empty_permissions_message
                                    )
                            )
                        }
                    }

                    override fun onError(error: CommonError) {
                        super.onError(error)
                        // A failed load clears the stored categories to an empty list before the
                        // error description is posted.
                        preference.setNotificationCategoryResponse(
                            ArrayList())
                        errorLiveData.postValue(error.errDesc)
                    }
                }
            )

    }

    /**
     * Stores the edited subtypes, updates the flight-status flag from them and republishes them,
     * without touching permissionsLiveData or the server.
     */
    fun savePermissions(permissionModel: java.util.ArrayList<PermissionsModelSubtype>) {
        val preference  = HeathrowPreference(getApplication())
        preference.setNotificationCategoryResponse(

            permissionModel)

        persistPushStatus(permissionModel, preference)

        subTypesLiveData.postValue(
            permissionModel
        )
    }
}
