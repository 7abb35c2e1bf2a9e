/*
 * Handles the permission list response for NotificationPermissionViewModel, using only the first
 * entry's subtypes: each is marked enabled, sorted by index, saved to the preference and published
 * through permissionSubtypes. Network errors with code -1 go back to the view with the retry
 * count; other errors become errorMessage.
 */
package com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough

import android.app.Application
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.json.PermissionsModelRequest.PermissionsModelSubtype
import com.alterio.heathrow.network.ErrorHandlingObserver
import timber.log.Timber

internal class PermissionsInfoObserver(
    private val walkthroughView: NotificationWalkthroughView,
    private val retryCount: Int,
    private val viewModel: NotificationPermissionViewModel
) : ErrorHandlingObserver<ArrayList<PermissionsModelRequest>>() {

    override fun onNext(response: ArrayList<PermissionsModelRequest>) {
        super.onNext(response)
        // An empty list, or a first entry without subtypes, is reported through errorMessage with
        // the notification_permissions_empty string.
        if (response.size > 0 && response[0].subType != null) {

            response[0].subType?.forEach {
                // Every category starts enabled before it is saved.
                it.status = true
            }
            // Sorts in place, ascending by index: indexes 3, 1, 2 become 1, 2, 3.
            response[0].subType?.sortWith(SubtypeIndexComparator)
            viewModel.preference.setNotificationCategoryResponse(response[0].subType!!)
            viewModel.permissionSubtypes.value = response[0].subType
        } else {
            viewModel.errorMessage.value = viewModel.getApplication<Application>().applicationContext.getString(AppResources.string.notification_permissions_empty)
        }
    }

    override fun onError(error: CommonError) {
        super.onError(error)
        Timber.e("error code" + error.errCode)
        // The view gets the retry count this observer was built with, not an incremented one.
        if (error.errCode == -1) {
            walkthroughView.showMessage("getNotificationsPermissionsInfo",walkthroughView,retryCount)
        } else {
            viewModel.errorMessage.value = error.errDesc
        }
    }

    private object SubtypeIndexComparator : Comparator<PermissionsModelSubtype> {
        override fun compare(info1: PermissionsModelSubtype, info2: PermissionsModelSubtype): Int {
            // compareValues puts a null before any value.
            return compareValues(info1.index, info2.index)
        }
    }
}
