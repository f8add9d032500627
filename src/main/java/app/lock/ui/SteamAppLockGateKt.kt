/*
 * Gates composable content behind an app lock. Unless the gate is disabled, it resolves a
 * LockPolicy on Dispatchers.IO whenever its keys change, and again on every lifecycle ON_START. It
 * brings the PasswordViewModel in line with that policy and stores it in a remembered state. While
 * nothing is stored, a spinner shows. After that, the content appears when the view model's status
 * flow is true or the policy grants access. Otherwise an animated flow of login, security
 * questions and password reset runs, driven by a saveable route state that the small helpers read
 * and write.
 */
package app.lock.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import anim.AuthTransitions
import app.auth2.AchievementSource
import app.mdbx.ui.ResetPasswordScreen
import app.mdbx.ui.SecurityQuestionsScreen
import app.mdbx.ui.renderLoginScreen
import app.vault2.DecryptedEntry
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lock.LockPolicy
import lock.MainLockPolicy
import state.SecurityManager
import state.SyncState3
import theme.LocalDeviceSecure

/**
 * Used by every screen callback; writing the route state makes the AnimatedContent below recompose
 * onto the new route.
 */
fun navigate(state: MutableState<AchievementSource>, route: AchievementSource) {
    writeRoute(state, route)
}

fun orFlags(a: Boolean, b: Boolean): Boolean {
    return a || b
}

/**
 * Pairs the enter and exit transitions from AuthTransitions for the same flag; the gate passes
 * LocalDeviceSecure here, so the transition style follows that value.
 */
fun animatedTransition(enabled: Boolean, scope: AnimatedContentTransitionScope<AchievementSource>): ContentTransform {
    return AuthTransitions.enterTransition(enabled) togetherWith AuthTransitions.exitTransition(enabled)
}

@Composable
fun SteamAppLockGate(
    enabled: Boolean = true,
    authenticated: Boolean = true,
    settings: DecryptedEntry,
    settingsViewModel: SettingsViewModel,
    passwordViewModel: PasswordViewModel,
    securityManager: SecurityManager,
    content: @Composable () -> Unit
) {
    // With the gate off, content renders at once and none of the state, effects or lifecycle
    // observers below are created.
    if (!enabled) {
        content()
        return
    }

    val context = LocalContext.current
    val deviceSecure = LocalDeviceSecure.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // A true status alone lets the content through at the check further down, and it also sends
    // the route back to LOGIN.
    val lockStatusState = passwordViewModel.getStatusFlow().collectAsState()

    // Locking is asked for only when both hold; for example, authenticated=false gives false even
    // for a password-protected entry.
    val lockRequired = authenticated && settings.isPasswordProtected()
    // Null means not yet resolved and keeps the spinner up; it is plain remember, so the policy is
    // resolved again after the gate leaves and re-enters composition.
    val lockPolicyState = remember { mutableStateOf<LockPolicy?>(null) }
    // rememberSaveable keeps the current route across configuration changes; a fresh gate starts
    // at LOGIN.
    val authRouteState = rememberSaveable { createRouteState() }

    // Re-runs when the view model, security manager, Steam id or lockRequired change; only the
    // policy lookup moves to the IO dispatcher, and the result is applied back on the effect's own
    // context.
    LaunchedEffect(passwordViewModel, securityManager, settings.steamId, lockRequired) {
        SyncState3.startSync(settings.steamId)
        val policy = withContext(Dispatchers.IO) {
            AppLockPolicy.resolvePolicySafe(
                securityManager = securityManager,
                appContext = context.applicationContext,
                steamId = settings.steamId,
                lockRequired = lockRequired
            )
        }
        // The status is read when the result is applied, not at launch, so a change during the IO
        // call is taken into account.
        applyAuthState(passwordViewModel, lockPolicyState, policy, isFlagSet(lockStatusState))
    }

    // Latest values for the lifecycle observer, which outlives recompositions
    val lockStatusValueState = rememberUpdatedState(readBooleanState(lockStatusState))
    val settingsState = rememberUpdatedState(settings)
    val authenticatedState = rememberUpdatedState(authenticated)

    // Registered once per owner, view model and manager, and removed on dispose; because each
    // ON_START resolves the policy again, it can replace the policy that a password unlock stored.
    DisposableEffect(lifecycleOwner, passwordViewModel, securityManager) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                SyncState3.startSync(readSettings(settingsState).steamId)
                // lockRequired is rebuilt from the latest held values with the same rule used
                // above.
                val policy = AppLockPolicy.resolvePolicySafe(
                    securityManager = securityManager,
                    appContext = context.applicationContext,
                    steamId = readSettings(settingsState).steamId,
                    lockRequired = readBooleanFlag(authenticatedState) && readSettings(settingsState).isPasswordProtected()
                )
                applyLockState(passwordViewModel, lockPolicyState, policy, readBooleanValue(lockStatusValueState))
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Keyed on the status value, so it runs on each change; only a change to true resets the route
    // to LOGIN, dropping any question or reset screen in progress.
    LaunchedEffect(readBooleanState(lockStatusState)) {
        if (readBooleanState(lockStatusState)) {
            navigate(authRouteState, AchievementSource.LOGIN)
        }
    }

    val policy = readAuthState(lockPolicyState)
    if (policy == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    // Either condition is enough; for example, a policy that does not grant access still shows the
    // content while the status is true.
    if (readBooleanState(lockStatusState) || policy.isAccessGranted()) {
        content()
        return
    }

    // Back is intercepted only away from LOGIN; on the login screen the system back goes to
    // whatever handler sits below.
    BackHandler(enabled = readRoute(authRouteState) != AchievementSource.LOGIN) {
        navigateBack(authRouteState)
    }

    AnimatedContent(
        modifier = Modifier.fillMaxSize(),
        targetState = readRoute(authRouteState),
        transitionSpec = { animatedTransition(deviceSecure, this) },
        label = "MonicaSteamAuthentication"
    ) { targetRoute ->
        if (targetRoute == AchievementSource.LOGIN) {
            // The forgot-password action is built only when the security manager has questions;
            // otherwise null is passed to the login screen.
            val onForgotPassword: (() -> Unit)? = if (securityManager.hasSecurityQuestions()) {
                { navigate(authRouteState, AchievementSource.SECURITY_QUESTIONS) }
            } else {
                null
            }
            renderLoginScreen(
                viewModel = passwordViewModel,
                settingsViewModel = settingsViewModel,
                onForgotPassword = onForgotPassword,
                // The password opened the session: this gate lets its content through until its policy is resolved
                // again (a return to the app), as a valid session does, so the settings gate's lock locks only its page.
                onUnlocked = { writeAuthState(lockPolicyState, policy.copy(needsAuth = false, reason = MainLockPolicy.REASON_SESSION_VALID)) },
            )
        } else if (targetRoute == AchievementSource.SECURITY_QUESTIONS) {
            SecurityQuestionsScreen(
                securityManager = securityManager,
                onBack = { navigate(authRouteState, AchievementSource.LOGIN) },
                onQuestionsVerified = {
                    navigate(authRouteState, AchievementSource.RESET_PASSWORD)
                }
            )
        } else {
            // On a successful reset the view model's vault is locked before the route returns to
            // LOGIN.
            ResetPasswordScreen(
                securityManager = securityManager,
                onNavigateBack = { navigate(authRouteState, AchievementSource.SECURITY_QUESTIONS) },
                onResetSuccess = {
                    passwordViewModel.lockVault()
                    navigate(authRouteState, AchievementSource.LOGIN)
                },
                alternateHint = true
            )
        }
    }
}

// Brings the view model in line with the resolved policy, then stores the policy
private fun applyLockState(
    passwordViewModel: PasswordViewModel,
    state: MutableState<LockPolicy?>,
    policy: LockPolicy,
    shouldLock: Boolean
) {
    // Only the first matching branch runs. For example, shouldLock=false with a policy that both
    // unlocks the session and marks it unlocked calls only unlockSession. shouldLock=true with
    // access granted calls nothing. The policy is stored in every case, which ends the spinner.
    when {
        shouldLock && !policy.isAccessGranted() -> passwordViewModel.lockVault()
        !shouldLock && policy.shouldUnlockSession() -> passwordViewModel.unlockSession()
        !shouldLock && policy.shouldMarkUnlocked() -> passwordViewModel.markUnlocked()
    }
    writeAuthState(state, policy)
}

private fun readBooleanState(state: State<Boolean>): Boolean =
    state.value

private fun readBooleanValue(state: State<Boolean>): Boolean =
    state.value

private fun readSettings(state: State<DecryptedEntry>): DecryptedEntry =
    state.value

private fun readBooleanFlag(state: State<Boolean>): Boolean =
    state.value

private fun readAuthState(state: MutableState<LockPolicy?>): LockPolicy? =
    state.value

private fun writeAuthState(state: MutableState<LockPolicy?>, policy: LockPolicy?) {
    state.value = policy
}

private fun applyAuthState(
    passwordViewModel: PasswordViewModel,
    state: MutableState<LockPolicy?>,
    policy: LockPolicy,
    shouldLock: Boolean
) = applyLockState(passwordViewModel, state, policy, shouldLock)

private fun isFlagSet(state: State<Boolean>): Boolean =
    readBooleanState(state)

/**
 * Runs only when rememberSaveable has nothing saved, and always yields a new state at LOGIN.
 */
private fun createRouteState(): MutableState<AchievementSource> {
    val initial = AchievementSource.LOGIN
    return mutableStateOf(initial)
}

private fun readRoute(state: MutableState<AchievementSource>): AchievementSource =
    state.value

private fun writeRoute(state: MutableState<AchievementSource>, route: AchievementSource) {
    state.value = route
}

/**
 * Steps one route back along reset, then questions, then login; the when lists every route without
 * an else branch, and LOGIN maps to itself.
 */
private fun navigateBack(state: MutableState<AchievementSource>) {
    val target = readRoute(state)
    val next = when (target) {
        AchievementSource.RESET_PASSWORD -> AchievementSource.SECURITY_QUESTIONS
        AchievementSource.SECURITY_QUESTIONS -> AchievementSource.LOGIN
        AchievementSource.LOGIN -> AchievementSource.LOGIN
    }
    writeRoute(state, next)
}
