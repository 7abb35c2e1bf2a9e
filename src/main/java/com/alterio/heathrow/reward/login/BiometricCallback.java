package com.alterio.heathrow.reward.login;

import androidx.biometric.BiometricPrompt;

import ma.l_2;

/**
 * Gets a BiometricPrompt outcome: an error code with text, or success.
 */
public interface BiometricCallback {

    void onAuthenticationError(int errorCode,@l_2 String errString);

    void onAuthenticationSucceeded(@l_2 BiometricPrompt.AuthenticationResult result);
}
