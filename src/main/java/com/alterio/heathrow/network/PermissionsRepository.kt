/*
 * Fetches and submits permission and configuration data through ApiService. It fills in the stored
 * device identifiers from HeathrowPreference, so callers pass only the type or payload.
 */
package com.alterio.heathrow.network

import android.content.Context
import com.alterio.heathrow.json.AppConfigurationDataClass
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.json.PermissionsModelResponse
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList

class PermissionsRepository(context: Context?) : BaseRepository(context) {
    /**
     * The superclass constructor runs first and rejects a null context before this preference
     * object is built.
     */
    private val preferences: HeathrowPreference = HeathrowPreference(context)

    fun getPushNotificationPermissions(): Observable<ArrayList<PermissionsModelRequest>>? {
        // The identifiers are read from preferences on each call, so the current values are sent.
        return apiService.getPermissions(preferences.gcmRegisterId, preferences.appUuid, PUSH_NOTIFICATION_TYPE)
    }

    fun getAppConfiguration(): Observable<AppConfigurationDataClass.AppConfiguration> {
        return apiService.appConfiguration
    }

    fun getDisclaimerPermissions(): Observable<ArrayList<PermissionsModelRequest>>? {
        return apiService.getPermissionsByType(preferences.appUuid, DISCLAIMER_TYPE)
    }

    fun submitNotificationResponse(notificationResponse: ArrayList<PermissionsModelResponse>): Observable<String>? {
        return apiService.submitPermissions(preferences.gcmRegisterId, preferences.appUuid, notificationResponse)
    }

    companion object {
        /**
         * Type values passed to the permission endpoints.
         */
        const val PUSH_NOTIFICATION_TYPE = "PUSH_NOTIFICATION"
        const val DISCLAIMER_TYPE = "DISCLAIMER"
    }
}
