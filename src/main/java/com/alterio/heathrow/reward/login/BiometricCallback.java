/*
 * Receives a biometric prompt's outcome: either an error code and message, or a success result.
 */
package com.alterio.heathrow.reward.login;

import androidx.biometric.BiometricPrompt;

import org.jetbrains.annotations.NotNull;

public interface BiometricCallback {

    void onAuthenticationError(int errorCode,@NotNull String errString);

    void onAuthenticationSucceeded(@NotNull BiometricPrompt.AuthenticationResult result);
}
