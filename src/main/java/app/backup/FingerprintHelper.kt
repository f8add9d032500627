package app.backup

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import app.R

/**
 * The system biometric prompt (fingerprint, face ...), where the device offers one (Android 9 and
 * later).
 */
class FingerprintHelper(private val context: Context) {

    /** True when the device can show the prompt and has a biometric enrolled. */
    fun isReady(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
            context.getSystemService(BiometricManager::class.java)?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                @Suppress("DEPRECATION")
                (context.getSystemService(FingerprintManager::class.java)?.hasEnrolledFingerprints() == true)
        else -> false
    }

    /**
     * Shows the prompt over [activity]. [onSuccess] runs once a biometric matches, [onFailed] after
     * each one that does not (the prompt stays open), and [onError] with the system's code and text
     * when the prompt ends without success (cancelled, locked out, no hardware ...).
     */
    fun authenticate(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit,
        onFailed: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            onError(BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT, activity.getString(R.string.biometric_unavailable))
            return
        }
        val executor = activity.mainExecutor
        val prompt = BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
            .setNegativeButton(activity.getString(R.string.cancelText), executor) { _, _ ->
                onError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, activity.getString(R.string.cancelText))
            }
            .build()
        prompt.authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) = onSuccess()

            override fun onAuthenticationFailed() = onFailed()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                onError(errorCode, errString?.toString().orEmpty())
        })
    }
}
