/*
 * Wraps the AndroidX biometric library: it reports whether strong biometric authentication is
 * usable and shows a prompt whose outcome goes to a BiometricCallback. Each status check asks
 * BiometricManager afresh for the BIOMETRIC_STRONG level. authenticate picks the prompt text,
 * builds the PromptInfo, creates a prompt bound to the activity and then starts it, with or
 * without a crypto object; results arrive on the main thread.
 */
package com.alterio.heathrow.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.reward.login.BiometricCallback

object BiometricHelper {

    /**
     * Returns the BiometricManager status code for strong biometrics only; the public checks each
     * compare it with specific constants.
     */
    private fun getAuthenticatorStatus(context: Context): Int {
        val biometricManager = BiometricManager.from(context)
        val authenticator = BiometricManager.Authenticators.BIOMETRIC_STRONG
        return biometricManager.canAuthenticate(authenticator)
    }

    private fun createBiometricPrompt(
        activity: FragmentActivity,
        listener: BiometricCallback
    ): BiometricPrompt {
        // Callbacks run on the activity's main executor, so the listener may update the UI
        // directly.
        val executor = ContextCompat.getMainExecutor(activity)

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                listener.onAuthenticationError(errorCode, errString.toString())
            }

            // A sample that did not match does not close the prompt; it is forwarded as an error
            // with the fixed code 13 and empty text.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                listener.onAuthenticationError(13, "")
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                listener.onAuthenticationSucceeded(result)
            }
        }
        return BiometricPrompt(activity, executor, callback)
    }

    private fun buildPromptInfo(
        title: String,
        subTitle: String,
        description: String,
        shouldUseDeviceCredential: Boolean
    ): BiometricPrompt.PromptInfo {
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subTitle)
            .setDescription(description)

        // The library needs either device credential fallback or a negative button; with fallback
        // on, no button text is set, otherwise a fixed Cancel button is added.
        if (shouldUseDeviceCredential) {
            promptInfoBuilder.setDeviceCredentialAllowed(true)
        } else {
            val cancelButtonString = "Cancel"
            promptInfoBuilder.setNegativeButtonText(cancelButtonString)
        }

        return promptInfoBuilder.build()
    }

    /**
     * Queries the status twice; true for both missing hardware and hardware that is currently
     * unavailable.
     */
    fun isHardwareUnavailable(context: Context): Boolean {
        return (getAuthenticatorStatus(context) == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE)
            || (getAuthenticatorStatus(context) == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE)
    }

    fun isNoneEnrolled(context: Context): Boolean {
        return (getAuthenticatorStatus(context) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
    }

    fun canUseBiometric(context: Context): Boolean {
        return (getAuthenticatorStatus(context) == BiometricManager.BIOMETRIC_SUCCESS)
    }

    /**
     * Almost same as BiometricPrompt's authenticate method, except for the PromptInfo parameter.
     */
    fun authenticate(
        activity: FragmentActivity,
        listener: BiometricCallback,
        cryptoObject: BiometricPrompt.CryptoObject? = null,
        usePassword: Boolean = false
    ) {
        val pm = activity.packageManager

        // Determine reason string to show to the user for authentication
        val promptInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            pm.hasSystemFeature(PackageManager.FEATURE_FACE)
        ) {
            buildPromptInfo(
                activity.getString(AppResources.StringRes.biometric_prompt_title),
                activity.getString(AppResources.StringRes.biometric_prompt_subtitle),
                activity.getString(AppResources.StringRes.biometric_prompt_face_description),
                usePassword
            )
        } else {
            buildPromptInfo(
                activity.getString(AppResources.StringRes.biometric_prompt_title),
                activity.getString(AppResources.StringRes.biometric_prompt_subtitle),
                activity.getString(AppResources.StringRes.biometric_prompt_description),
                usePassword
            )
        }

        val promptDialog = createBiometricPrompt(activity, listener)
        // Without a crypto object the prompt only confirms the user; with one, the success result
        // carries that object for later cryptographic use.
        if (cryptoObject == null) {
            promptDialog.authenticate(promptInfo)
        } else {
            promptDialog.authenticate(promptInfo, cryptoObject)
        }
    }
}
