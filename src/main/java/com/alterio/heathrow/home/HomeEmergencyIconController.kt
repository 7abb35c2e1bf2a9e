/*
 * Switches the home screen's emergency icon between an active and an inactive drawable.
 * loadEmergencyCount asks the repository for the emergency message count keyed by
 * preference.gcmRegisterId, moves delivery to the Android main thread and hands it to an observer
 * built by createObserver. That observer shows the active icon when the count is positive or the
 * badge preference is set, and the inactive icon on any error.
 */
package com.alterio.heathrow.home

import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.EmergencyMessageCount
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.pref.HeathrowPreference
import app.ui.binding.FragmentHomeBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class HomeEmergencyIconController(
    private val binding: FragmentHomeBinding,
) {
    fun updateEmergencyIcon(hasEmergency: Boolean) {
        val drawableId = if (hasEmergency) {
            AppResources.DrawableIds.ic_emergency_active
        } else {
            AppResources.DrawableIds.ic_emergency_inactive
        }
        binding.emergencyIcon.setImageResource(drawableId)
    }

    fun loadEmergencyCount(repository: AirportRepository, preference: HeathrowPreference) {
        repository.getEmergencyMessageCount(preference.gcmRegisterId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createObserver())
    }

    private fun createObserver(): ErrorHandlingObserver<EmergencyMessageCount> =
        object : ErrorHandlingObserver<EmergencyMessageCount>() {
            override fun onNext(emergencyMessageCount: EmergencyMessageCount) {
                updateEmergencyIcon(
                    emergencyMessageCount.count > 0 ||
                        HeathrowPreference(binding.root.context).needToShowBadgeIcon,
                )
            }

            override fun onError(error: CommonError) {
                updateEmergencyIcon(false)
            }
        }
}
