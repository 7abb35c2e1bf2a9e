/*
 * Fetches the device's Firebase Cloud Messaging token in a background job and registers it with
 * the backend and the application's cloud SDK. Callers use enqueue; onHandleWork then asks
 * Firebase for the token and passes a successful result to registerToken. A token that differs
 * from the one in HeathrowPreference is saved and subscribed through FlightSubscriptionRepository.
 * A failed subscription clears the saved value so a later job retries.
 */
package com.alterio.heathrow.notification

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CommonErrorConsumer
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.google.firebase.messaging.FirebaseMessaging

import timber.log.Timber

import java.io.IOException

class RegistrationJobIntentService : JobIntentService() {

    companion object {
        @JvmStatic
        fun enqueue(context: Context) {
            // Uses the application context and the fixed job id 1000; the empty Intent carries no
            // data because the work gathers everything itself.
            enqueueWork(
                context.applicationContext,
                RegistrationJobIntentService::class.java,
                1000,
                Intent()
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        try {
            // The token arrives later in a listener; a failed fetch is only logged and is not
            // retried here.
            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.e(task.exception, "Fetching FCM registration token failed")
                        return@addOnCompleteListener
                    }
                    registerToken(task.result)
                }
        } catch (e: IOException) {
           Timber.e(e)
        }
    }

    // Subscribes and stores a token that differs from the saved one, then hands it to the cloud SDK
    private fun registerToken(token: String?) {
        val prefs = HeathrowPreference(applicationContext)
        val gcmRegisterId = prefs.gcmRegisterId

        // A null or empty token ends the run without touching preferences or the cloud SDK.
        if (!token.isNullOrEmpty()) {
            if (gcmRegisterId == null || gcmRegisterId != token) {
                try {
                    // Saved before the subscription starts. If the subscription fails, the saved
                    // value is cleared so a later run tries again.
                    saveToken(token)
                    subscribeToken(token)
                } catch (e: IOException) {
                    Timber.tag("~#SFMAppsubscribePushWith").e(e)
                    e.printStackTrace()
                }

            }
            (application as HeathrowApplication).apply {
                Timber.tag("~#SFMApp").d("calling  setPushTokenInCloudSDK from firebase")
                try {
                    setPushTokenInCloudSDK()
                } catch (e: IOException) {
                    Timber.tag("~#SFMAppsetPushTokenInCloudSDK").e(e)
                    e.printStackTrace()
                }
            }
        }
    }

    private fun saveToken(token: String) {
        val prefs = HeathrowPreference(applicationContext)
        prefs.gcmRegisterId = token

    }

    private fun subscribeToken(token: String) {
        // The request runs on the io scheduler and this method returns before the server answers.
        // A failure goes to the doOnError consumer below and then to ErrorHandlingObserver.
        FlightSubscriptionRepository(applicationContext)
            .subscribeWithConflictCheck(token)
            .doOnError(object : CommonErrorConsumer() {
                override fun onError(error: CommonError) {
                    // 409: the server already holds this token, so it stays saved.
                    val prefs = HeathrowPreference(applicationContext)
                    // Clears the value only while the saved value is still this token. If a later
                    // run saved token B while the subscription for token A failed, B stays saved.
                    if (error.errCode != 409 && prefs.gcmRegisterId == token) {
                        prefs.gcmRegisterId = null
                    }
                }
            })
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(ErrorHandlingObserver())
    }

}
