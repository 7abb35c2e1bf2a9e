/*
 * Switches the home screen's alert icon between a red drawable and a plain one, based on an alert
 * count fetched through the shared CacheObservable. fetchAlertCount starts the request under
 * R.id.rx_id_get_alert_count, keyed by this object's hash code. onResume subscribes alertCallback
 * under that same pair. The base class disposes that key on pause.
 */
package com.alterio.heathrow.home

import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.R
import com.alterio.heathrow.databinding.HomeView
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.EmergencyMessageCount
import network.AlertRepository
import network.ResponseObserver
import prefs.HeathrowPreference

class AirportAlertUpdater(private val homeView: HomeView, lifecycle: Lifecycle) : HomeInfoUpdater(lifecycle) {
	private val alertCallback = createAlertCallback()

	private fun createAlertCallback(): ResponseObserver<EmergencyMessageCount> {
		return object: ResponseObserver<EmergencyMessageCount>() {
			override fun onNext(emergencyMessageCount: EmergencyMessageCount) {
				// A zero or negative count shows the plain icon, and so does any error. Only a
				// positive count shows the red one.
				if (emergencyMessageCount.count <= 0) {
					updateAlertIcon(false)
				} else {
					updateAlertIcon(true)
				}
			}

			override fun onError(error: CommonError) {
				updateAlertIcon(false)
			}
		}
	}

	fun updateAlertIcon(hasMessage: Boolean) {
		val identifier = if(hasMessage) R.drawable.ic_notification_red else R.drawable.ic_notification_home
		homeView.alertIconView.setImageResource(identifier)
	}

	fun fetchAlertCount(alertRepository: AlertRepository, preference: HeathrowPreference) {
		// Uses the same id and hashCode pair that onResume subscribes with, and the query string
		// is taken from preferences.
		getRequestManager().execute(R.id.rx_id_get_alert_count, this.hashCode(), alertRepository.getAlertCount(preference.alertCountQuery))
	}


	override fun onResume() {
		getRequestManager().subscribe(R.id.rx_id_get_alert_count,this.hashCode(), alertCallback)
	}
}
