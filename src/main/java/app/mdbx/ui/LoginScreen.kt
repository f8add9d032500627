/*
 * Shows a full-size unlock screen and turns optional settings into the biometric, recheck and
 * retry options for PasswordVerificationContent. Password verify and set requests go straight to
 * PasswordViewModel. A successful unlock first marks the view model unlocked, then calls the
 * caller's callback. onDelayFinished fires once, after the first frame.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.components.PasswordVerificationContent
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel

@Composable
fun renderLoginScreen(
    viewModel: PasswordViewModel,
    settingsViewModel: SettingsViewModel? = null,
    onDelayFinished: (() -> Unit)? = null,
    onForgotPassword: (() -> Unit)? = null,
    allowBiometric: Boolean = true,
    onUnlocked: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val isLocked = !viewModel.isUnlocked()

    // collectAsState makes the screen recompose whenever the settings state emits.
    val settingsState = settingsViewModel?.state?.collectAsState()

    // With no settings view model, settings is null, so biometrics and recheck are off and
    // retryLimit falls back to 5. Biometrics also stay off whenever allowBiometric is false.
    val settings = settingsState?.value
    val enableBiometric = allowBiometric && settings?.enableBiometric == true
    val enableRecheck = settings?.enableRecheck == true
    val retryLimit = settings?.retryLimit ?: 5

    // Keyed on Unit, this effect runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // Wait for the next frame before notifying.
        withFrameNanos { }
        onDelayFinished?.invoke()
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        PasswordVerificationContent(
            modifier = Modifier.fillMaxSize(),
            isUnlocked = !isLocked,
            biometricEnabled = enableBiometric,
            enableRecheck = enableRecheck,
            retryLimit = retryLimit,
            onVerify = viewModel::unlockWithPassword,
            onSetPassword = viewModel::lockWithPassword,
            onUnlocked = {
                viewModel.markUnlocked()
                onUnlocked?.invoke()
            },
            onResetPassword = onForgotPassword
        )
    }
}
