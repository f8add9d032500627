/*
 * Renders a password screen that either checks an existing password or sets a new one in two
 * steps, and can also unlock with a fingerprint prompt. The main composable keeps all input, error
 * and lockout state in remembered Compose state. The button path (verifyAndProceed) and the
 * fingerprint path (launchFingerprint, then resolveUnlockState) both end in completeSuccess, which
 * records the unlock in SecurityManager before calling onSuccess. When enableFingerprint is true
 * the screen runs the set-password flow and hides the fingerprint, cancel and reset controls. Two
 * overloads map their own parameter names onto the main composable.
 */
package app.ui.components

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.R.string as AppStrings
import app.backup.FingerprintHelper
import kotlinx.coroutines.CancellationException
import state.PasswordValidator
import state.SecurityManager
import app.ui.components.UnlockOutcome as Outcome

/**
 * The caller's flags choose the mode. With enableFingerprint true, the set-password flow runs and
 * the confirmed password goes to onVerifyResult; otherwise each Unlock press asks
 * onVerifyPassword. With showDialog true and enableFingerprint false, the button succeeds without
 * checking any input, and a retryLimit of 0 turns the lockout off.
 */
@Composable
fun PasswordVerificationContent(
    modifier: Modifier = Modifier,
    enableFingerprint: Boolean = false,
    isWorking: Boolean = false,
    showDialog: Boolean = false,
    showFingerprintIcon: Boolean = false,
    autoLockMinutes: Int = 5,
    cancellable: Boolean = true,
    onVerifyPassword: (String) -> Boolean,
    onVerifyResult: (String) -> Unit = {},
    onSuccess: () -> Unit,
    onCancel: (() -> Unit)? = null,
    title: String? = null,
    onResetPassword: (() -> Unit)? = null,
    retryLimit: Int = 0
) {
    val context = LocalContext.current
    // Null when the context is not a FragmentActivity; the fingerprint prompt then never launches
    // and its button is not shown.
    val activity = context as? FragmentActivity
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var passwordVisible by remember { mutableStateOf(false) }
    var confirmPasswordVisible by remember { mutableStateOf(false) }
    // An empty string means no message is shown; any input change clears it again.
    var error by remember { mutableStateOf("") }
    // 设置模式下是否处于二次确认阶段
    var isSettingMode by remember { mutableStateOf(isWorking) }
    val fingerprintHelper = remember { FingerprintHelper(context) }
    val securityManager = remember(context) { SecurityManager(context.applicationContext) }
    // Remembered without a key, so readiness is read once, and a change while the screen is shown
    // does not update fingerprintAvailable.
    val fingerprintReady = remember { fingerprintHelper.isReady() }
    // Fingerprint is offered only in the unlock flow, only when the helper reported ready and only
    // when the caller asks for the icon.
    val fingerprintAvailable = !enableFingerprint && fingerprintReady && showFingerprintIcon
    // 自动弹出指纹验证只触发一次
    var autoPromptTriggered by remember { mutableStateOf(false) }
    // After retryLimit wrong passwords in a row (0: no limit), unlocking pauses for 30 seconds.
    var failedAttempts by remember { mutableStateOf(0) }
    // Epoch milliseconds; 0 means no lockout, since the current time is always later. Both
    // counters live only while this composable stays in composition.
    var lockedUntil by remember { mutableStateOf(0L) }

    // 完成认证：按需标记本次会话已解锁，再回调成功
    fun completeSuccess() {
        // Only cancellable screens record the unlock; none of the overloads in this file pass
        // cancellable, so it stays at its default of true there.
        if (cancellable) securityManager.markUnlocked()
        onSuccess()
    }

    // Runs after a fingerprint match to decide whether the session may open. It tries the checks
    // in order and returns PROCEED at the first one that passes: not locked, direct unlock,
    // accessible, and finally the full checkUnlock result.
    fun resolveUnlockState(): Outcome {
        if (!securityManager.isLocked()) return Outcome.PROCEED

        // An exception from the direct unlock counts as false, so the remaining checks still run
        // instead of the prompt callback failing.
        val directUnlocked = runCatching { securityManager.tryUnlockDirect() }.getOrDefault(false)
        if (directUnlocked) return Outcome.PROCEED

        if (securityManager.isAccessible()) return Outcome.PROCEED

        // 再走一次主流程判定（能提供更细粒度的状态）
        val appContext = context.applicationContext
        val result = securityManager.checkUnlock(appContext, autoLockMinutes)
        if (result == SecurityManager.Result.REQUIRES_PASSWORD_REENTRY) {
            // A re-entry result still proceeds when the wrapper can be rebuilt; the runtime-key
            // check below is the second fallback.
            if (securityManager.canRebuildWrapper()) return Outcome.PROCEED
            // 如果运行期 MDK 已存在，优先允许访问，避免"解锁-锁定"循环
            if (securityManager.hasRuntimeKey()) {
                Log.w("PasswordVerification", "Biometric post-check: wrapper rebuild failed but runtime MDK exists; allowing access to avoid lock loop")
                return Outcome.PROCEED
            }
        }
        // The when has no else branch, so Result must have exactly these three cases. An
        // ACCESSIBLE result also maps to PROCEED, but only after the log line below has run.
        val mapped = when (result) {
            SecurityManager.Result.ACCESSIBLE -> Outcome.PROCEED
            SecurityManager.Result.REQUIRES_PASSWORD_REENTRY -> Outcome.REQUIRE_PASSWORD_REENTRY
            SecurityManager.Result.LOCKED -> Outcome.LOCKED
        }
        Log.w("PasswordVerification", "Biometric post-check: direct unlock failed, result=$mapped, autoLockMinutes=$autoLockMinutes")
        return mapped
    }

    // Turns an outcome into the visible error text, and PROCEED clears it. From launchFingerprint
    // only LOCKED and REQUIRE_PASSWORD_REENTRY arrive here, so the screen stays open with a
    // message.
    fun applyUnlockOutcome(outcome: Outcome) {
        error = when (outcome) {
            Outcome.REQUIRE_PASSWORD_REENTRY -> context.getString(AppStrings.password_reentry_required)
            Outcome.LOCKED -> context.getString(AppStrings.locked_message)
            Outcome.PROCEED -> ""
        }
    }

    fun launchFingerprint() {
        // With no FragmentActivity host, nothing happens and no error is shown. A single unmatched
        // finger (onFailed) is ignored and leaves the current error text unchanged.
        activity?.let { host ->
            fingerprintHelper.authenticate(
                activity = host,
                onSuccess = {
                    val outcome = resolveUnlockState()
                    when (outcome) {
                        // Only PROCEED leaves the screen; any other outcome keeps it open and
                        // shows its message.
                        Outcome.PROCEED -> completeSuccess()
                        else -> applyUnlockOutcome(outcome)
                    }
                },
                onError = { _: Int, errorMsg: String ->
                    error = context.getString(AppStrings.biometric_error, errorMsg)
                },
                onFailed = { }
            )
        }
    }

    // The single handler for the main button, covering three paths: an already unlocked session,
    // the two-step set-password flow and the unlock check with lockout.
    fun verifyAndProceed() {
        // The session is already unlocked, so input is not read. This is why the button is enabled
        // even when the field is empty.
        if (!enableFingerprint && showDialog) {
            completeSuccess()
            return
        }

        // 设置密码场景：需要二次确认
        if (enableFingerprint) {
            // The first press only switches to the confirm stage. The typed text stays in
            // password, and the field now edits confirmPassword.
            if (!isSettingMode) {
                // 首次输入，进入确认阶段
                isSettingMode = true
            } else {
                // 第二次输入，检查并保存
                if (!PasswordValidator.isValid(password)) {
                    // Validation checks the first entry. On failure, or on a mismatch below, only
                    // the confirmation is cleared, and the flow returns to the first stage with
                    // password still filled in.
                    error = context.getString(AppStrings.password_invalid)
                    confirmPassword = ""
                    isSettingMode = false
                } else if (password != confirmPassword) {
                    error = context.getString(AppStrings.passwords_do_not_match)
                    confirmPassword = ""
                    isSettingMode = false
                } else {
                    // If onVerifyResult throws, completeSuccess is skipped, the confirm stage
                    // stays active and the set_password_failed message shows.
                    try {
                        onVerifyResult(password)
                        completeSuccess()
                    } catch (e: Exception) {
                        // Coroutine cancellation must propagate rather than be reported as a
                        // failed save.
                        if (e is CancellationException) throw e
                        error = context.getString(AppStrings.set_password_failed)
                    }
                }
            }
        } else {
            // While the lockout lasts, presses only show the message and never reach
            // onVerifyPassword.
            if (System.currentTimeMillis() < lockedUntil) {
                error = context.getString(AppStrings.too_many_attempts)
                return
            }
            if (onVerifyPassword(password)) {
                failedAttempts = 0
                completeSuccess()
            } else {
                error = context.getString(AppStrings.incorrect_password)
                failedAttempts += 1
                // Example with retryLimit 5: the fifth wrong press in a row sets lockedUntil to
                // now plus 30 000 ms and resets the counter to 0. After the pause, five more wrong
                // presses are needed to lock again, and a correct password resets the counter at
                // any point.
                if (retryLimit > 0 && failedAttempts >= retryLimit) {
                    failedAttempts = 0
                    lockedUntil = System.currentTimeMillis() + 30_000L
                    error = context.getString(AppStrings.too_many_attempts)
                }
            }
        }
    }

    // Typing goes to whichever field the current stage shows, and it clears any error.
    fun handleInputChange(input: String) {
        if (isSettingMode) {
            confirmPassword = input
        } else {
            password = input
        }
        error = ""
    }

    // The effect runs at start and again whenever a key changes, but autoPromptTriggered limits
    // the automatic prompt to one launch while this composable stays composed.
    LaunchedEffect(enableFingerprint, fingerprintReady, showFingerprintIcon, activity) {
        if (!autoPromptTriggered && fingerprintAvailable && activity != null) {
            autoPromptTriggered = true
            launchFingerprint()
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(AppStrings.app_name),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
        )

        // 标题
        Text(
            text = when {
                // Both set-password stages get their own heading; the unlock flow and the
                // already-unlocked case share enter_password.
                enableFingerprint && !isSettingMode -> stringResource(AppStrings.set_password)
                enableFingerprint && isSettingMode -> stringResource(AppStrings.confirm_password)
                else -> stringResource(AppStrings.enter_password)
            },
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        // The caller's extra title appears only in the set-password flow.
        if (enableFingerprint && title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        if (enableFingerprint && !isSettingMode) {
            Text(
                text = stringResource(AppStrings.set_password_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        if (!enableFingerprint && showDialog) {
            Text(
                text = stringResource(AppStrings.password_not_required),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // 密码输入框（确认阶段输入确认密码）
        PasswordTextField(
            value = if (isSettingMode) confirmPassword else password,
            onValueChange = { input -> handleInputChange(input) },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(
                    text = if (isSettingMode) stringResource(AppStrings.confirm_password)
                    else stringResource(AppStrings.password)
                )
            },
            passwordVisible = if (isSettingMode) confirmPasswordVisible else passwordVisible,
            onPasswordVisibleChange = { visible ->
                if (isSettingMode) {
                    confirmPasswordVisible = visible
                } else {
                    passwordVisible = visible
                }
            },
            onInputRejected = { error = context.getString(AppStrings.input_rejected) }
        )

        // 错误信息
        if (error.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        Button(
            onClick = { verifyAndProceed() },
            modifier = Modifier.fillMaxWidth(),
            enabled = showDialog || (if (isSettingMode) confirmPassword else password).isNotEmpty()
        ) {
            Text(
                text = when {
                    enableFingerprint && !isSettingMode -> stringResource(AppStrings.next)
                    enableFingerprint && isSettingMode -> stringResource(AppStrings.confirm)
                    else -> stringResource(AppStrings.unlock)
                }
            )
        }

        // Uses the same condition as the automatic prompt, and it lets the user launch the prompt
        // again any number of times.
        if (fingerprintAvailable && activity != null) {
            Spacer(modifier = Modifier.height(12.dp))
            OutlinedButton(
                onClick = { launchFingerprint() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(Icons.Default.Fingerprint, null)
            }
        }

        // The cancel and forgot-password links appear only in the unlock flow, and each only when
        // its callback is given.
        if (!enableFingerprint && onCancel != null) {
            Spacer(modifier = Modifier.height(16.dp))
            TextButton(onClick = onCancel) { Text(text = "取消") }
        }

        if (!enableFingerprint && onResetPassword != null) {
            Spacer(modifier = Modifier.height(8.dp))
            TextButton(onClick = onResetPassword) { Text(text = "忘记密码？") }
        }
    }
}

/**
 * The lock screen with the login screen's names: a password check, or, while no master password
 * exists, setting one ([onSetPassword]). The password is skipped only when the caller says the
 * session is unlocked and the security manager agrees.
 */
@Composable
fun PasswordVerificationContent(
    modifier: Modifier = Modifier,
    isUnlocked: Boolean,
    biometricEnabled: Boolean = false,
    enableRecheck: Boolean = false,
    retryLimit: Int = 5,
    onVerify: (String) -> Boolean,
    onSetPassword: (String) -> Unit = {},
    onUnlocked: () -> Unit,
    onResetPassword: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val securityManager = remember(context) { SecurityManager(context.applicationContext) }
    // Computed once for each SecurityManager instance, so storing a password while this screen
    // stays composed does not switch it out of the set-password flow.
    val passwordSet = remember(securityManager) { securityManager.isMasterPasswordSet() }
    // With no stored password, the set-password flow runs. showDialog needs a stored password, the
    // caller's isUnlocked and isLocked false, and isLocked is read again on each recomposition.
    // For example, isUnlocked true with isLocked true still gives the normal password check.
    PasswordVerificationContent(
        modifier = modifier,
        enableFingerprint = !passwordSet,
        showDialog = passwordSet && isUnlocked && !securityManager.isLocked(),
        showFingerprintIcon = biometricEnabled,
        onVerifyPassword = onVerify,
        onVerifyResult = onSetPassword,
        onSuccess = onUnlocked,
        onResetPassword = onResetPassword,
        retryLimit = retryLimit
    )
}

/**
 * The first-start screen that sets the master password: [onVerified] stores it, then [onFailure]
 * has the caller check its state again. [forceSetupTitlePrefix] shows under the title.
 */
@Composable
fun PasswordVerificationContent(
    modifier: Modifier = Modifier,
    showMessage: Boolean = true,
    showAuthError: Boolean = false,
    biometricAvailable: Boolean = false,
    verifyMasterPassword: (String) -> Boolean,
    onVerified: (String) -> Unit,
    onFailure: () -> Unit,
    forceSetupTitlePrefix: String? = null
) {
    // Always runs the set-password flow. After a successful save, completeSuccess marks the
    // session unlocked and then calls onFailure.
    PasswordVerificationContent(
        modifier = modifier,
        enableFingerprint = true,
        showFingerprintIcon = biometricAvailable,
        onVerifyPassword = verifyMasterPassword,
        onVerifyResult = onVerified,
        onSuccess = onFailure,
        title = forceSetupTitlePrefix
    )
}
