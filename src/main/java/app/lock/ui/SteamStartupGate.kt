/*
 * Decides whether the app content may open by checking, off the main thread, if a master password
 * exists, and shows a screen that matches the result. A LaunchedEffect keyed on the attempt
 * counter calls resolveStartupState and stores the outcome in startupState, which picks the UI.
 * READY hands off to SteamAppLockGate with the content, PASSWORD_REQUIRED shows the password setup
 * screen, UNAVAILABLE shows an error with a retry button, and anything else shows a spinner. Both
 * the setup screen's failure callback and the retry button set CHECKING and increment attempts,
 * which restarts the effect.
 */
package app.lock.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import app.ui.components.PasswordVerificationContent
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import app.vault2.DecryptedEntry
import app.backup.PasswordStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SecurityManager

@Composable
fun SteamStartupGate(
    settings: DecryptedEntry,
    settingsManager: PasswordStore,
    settingsViewModel: SettingsViewModel,
    passwordViewModel: PasswordViewModel,
    securityManager: SecurityManager,
    content: @Composable () -> Unit,
) {
    // Starts as CHECKING, so the first frames show the spinner until the effect stores a result.
    var startupState by remember { mutableStateOf(StartupState.CHECKING) }
    // Read only to bump it and as an effect key, for example going from 0 to 1 relaunches the
    // check.
    var attempts by remember { mutableStateOf(0) }

    // Re-runs the startup check whenever a retry bumps the attempt counter.
    LaunchedEffect(securityManager, settingsManager, attempts) {
        // The callbacks already set CHECKING on retry, but a run caused by a new securityManager
        // or settingsManager needs this reset too.
        startupState = StartupState.CHECKING
        // Both lambdas run on the IO dispatcher, so neither executes on the composition's main
        // thread.
        val nextState = withContext(Dispatchers.IO) {
            resolveStartupState(
                isMasterPasswordSet = securityManager::isMasterPasswordSet,
                prepareSetup = settingsManager::prepareSteamMasterPasswordSetup,
            )
        }
        // If a key changes mid-check, the effect is cancelled and resolveStartupState rethrows the
        // CancellationException, so this line is skipped and the stale result is not stored.
        startupState = nextState
    }

    // The early return keeps the Surface below from being drawn around the gated content.
    if (startupState == StartupState.READY) {
        SteamAppLockGate(
            authenticated = !settings.isUnowned(),
            settings = settings,
            settingsViewModel = settingsViewModel,
            passwordViewModel = passwordViewModel,
            securityManager = securityManager,
            content = content,
        )
        return
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        when (startupState) {
            // BoxWithConstraints supplies maxHeight, the height left after system bar and keyboard
            // padding.
            StartupState.PASSWORD_REQUIRED -> BoxWithConstraints(
                Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .imePadding()
            ) {
                // stringResource needs the composable scope, so the prefix is resolved here and
                // passed in as forceSetupTitlePrefix.
                val titlePrefix = stringResource(AppStrings.startupPasswordTitle)

                // heightIn(min = maxHeight) makes the scrolling content at least one screen tall,
                // so it still fills the view when short.
                PasswordVerificationContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .heightIn(min = maxHeight),
                    showMessage = true,
                    showAuthError = false,
                    biometricAvailable = false,
                    verifyMasterPassword = { false },
                    onVerified = passwordViewModel::setMasterPassword,
                    onFailure = {
                        startupState = StartupState.CHECKING
                        attempts = attempts + 1
                    },
                    forceSetupTitlePrefix = titlePrefix,
                )
            }
            StartupState.UNAVAILABLE -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(AppStrings.startupUnavailable),
                    textAlign = TextAlign.Center,
                )
                // Incrementing attempts changes the effect key, which starts a fresh check.
                TextButton(
                    onClick = {
                        startupState = StartupState.CHECKING
                        attempts = attempts + 1
                    },
                ) {
                    Text(text = stringResource(AppStrings.retry))
                }
            }
            else -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Covers CHECKING only, because READY has already returned and the other two
                // states have their own branches.
                CircularProgressIndicator()
            }
        }
    }
}
