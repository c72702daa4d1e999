package com.allatra.digipay.common.cryptography;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Builds the biometric prompt used for quick login. Used through INSTANCE.
 */
public final class BiometricPromptUtils {

    public static final BiometricPromptUtils INSTANCE = new BiometricPromptUtils();

    public interface BiometricListener {
        void onSuccess(@NonNull BiometricPrompt.AuthenticationResult result);

        void onCancelled();
    }

    private BiometricPromptUtils() {
    }

    /**
     * Success goes to onSuccess. An error, including the user cancelling or pressing the negative
     * button, goes to onCancelled. A finger that does not match leaves the prompt open.
     */
    public BiometricPrompt createBiometricPrompt(FragmentActivity activity, BiometricListener listener) {
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                listener.onSuccess(result);
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                listener.onCancelled();
            }
        };
        return new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback);
    }

    public BiometricPrompt.PromptInfo createPromptInfo(FragmentActivity activity) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login")
                .setSubtitle("Log in using your biometric credential")
                .setConfirmationRequired(false)
                .setNegativeButtonText("Use password")
                .build();
    }
}
