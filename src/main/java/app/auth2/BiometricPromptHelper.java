/*
 * Adapts two platform authentication callback styles, the framework BiometricPrompt and
 * FingerprintManagerCompat, onto one abstract AuthenticationListener. Each success is turned into
 * an androidx BiometricPrompt.AuthenticationResult. Each callback is built on the first call to
 * its getter and cached, and both forward to the listener given to the constructor. Platform
 * successes unwrap the crypto object and take an authentication type chosen by SDK level, while
 * fingerprint successes report type 2. Help text reaches the listener only on the fingerprint
 * path, because the platform callback's help method is empty.
 */
package app.auth2;

import android.hardware.biometrics.BiometricPrompt;

import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

class BiometricPromptHelper {
    /**
     * Null until getAuthenticationCallback first runs; after that it holds the same instance for
     * the helper's lifetime.
     */
    private BiometricPrompt.AuthenticationCallback authenticationCallback;
    /**
     * Null until getCryptoCallback first runs; cached the same way as the platform callback.
     */
    private FingerprintManagerCompat.AuthenticationCallback cryptoCallback;
    final AuthenticationListener listener;

    /**
     * The caller implements this to receive error, failure, help and success events from either
     * callback kind.
     */
    abstract static class AuthenticationListener {
        abstract void onError(int errorCode, CharSequence errString);

        abstract void onFailed();

        abstract void onHelp(CharSequence helpString);

        abstract void onSuccess(androidx.biometric.BiometricPrompt.AuthenticationResult result);
    }

    /**
     * Builds the callback from the listener alone, so the returned callback does not hold the
     * helper.
     */
    private abstract static class AuthenticationCallbackFactory {
        static BiometricPrompt.AuthenticationCallback create(final AuthenticationListener listener) {
            return new BiometricPrompt.AuthenticationCallback() {
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    listener.onError(errorCode, errString);
                }

                public void onAuthenticationFailed() {
                    listener.onFailed();
                }

                // Help events on this path are dropped, so onHelp is never called from the
                // platform prompt.
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                }

                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    // A null result gives a null crypto object; otherwise the platform crypto
                    // object is converted to the androidx form.
                    androidx.biometric.BiometricPrompt.CryptoObject workshop = result != null ? androidx.biometric.CryptoObjectUtils.unwrapFromBiometricPrompt(getCryptoObject(result)) : null;
                    // API 29 reports no authentication type, older platforms count as biometric (2)
                    int resultType = Build.VERSION.SDK_INT >= 30 ? result != null ? AuthenticationTypeHelper.getAuthenticationType(result) : -1 : Build.VERSION.SDK_INT == 29 ? -1 : 2;
                    // Traced: SDK 31 with a result gives the result's own type; SDK 30 with a null
                    // result gives -1; SDK 29 gives -1; SDK 28 gives 2.
                    listener.onSuccess(new androidx.biometric.BiometricPrompt.AuthenticationResult(workshop, resultType));
                }
            };
        }

        /**
         * Only called after the caller has checked that result is non-null.
         */
        static BiometricPrompt.CryptoObject getCryptoObject(BiometricPrompt.AuthenticationResult result) {
            return result.getCryptoObject();
        }
    }

    private abstract static class AuthenticationTypeHelper {
        /**
         * getAuthenticationType exists only from API 30, and the caller reaches this only when
         * SDK_INT >= 30.
         */
        static int getAuthenticationType(BiometricPrompt.AuthenticationResult result) {
            return result.getAuthenticationType();
        }
    }

    /**
     * Stores the listener only; no callback is built until a getter is called.
     */
    BiometricPromptHelper(AuthenticationListener listener) {
        this.listener = listener;
    }

    /**
     * The first call builds and caches the callback; later calls return that same object.
     */
    BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        if (this.authenticationCallback == null) {
            this.authenticationCallback = AuthenticationCallbackFactory.create(this.listener);
        }
        return this.authenticationCallback;
    }

    /**
     * Built lazily and cached like the platform callback; the inner class reads listener through
     * the enclosing helper.
     */
    FingerprintManagerCompat.AuthenticationCallback getCryptoCallback() {
        if (this.cryptoCallback == null) {
            this.cryptoCallback = new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    listener.onError(errorCode, errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    listener.onFailed();
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    listener.onHelp(helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    // This path always reports authentication type 2, and a null result yields a
                    // null crypto object.
                    BiometricPromptHelper.this.listener.onSuccess(new androidx.biometric.BiometricPrompt.AuthenticationResult(result != null ? androidx.biometric.CryptoObjectUtils.unwrapFromFingerprintManager(result.getCryptoObject()) : null, 2));
                }
            };
        }
        return this.cryptoCallback;
    }
}
