/*
 * Builds a password-reset form in Jetpack Compose that validates the entered passwords and hands
 * them to a SecurityManager. The composable keeps every field's text, visibility toggle, busy
 * flag, error text and dialog flag in remembered MutableState holders. It reads and writes those
 * holders only through the small top-level get/set/is helpers, each of which forwards to a private
 * one-liner on `.value`. One flag, `alternateHint`, switches between two modes: a change mode that
 * asks for the current password and calls changeMasterPassword, and a direct mode that hides that
 * field and calls setMasterPassword. On success, a dialog leads to the caller's onResetSuccess
 * callback.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.PasswordTextField
import app.mdbx.ui.rememberTextFieldModifier
import app.R.string as AppStrings
import state.PasswordValidator
import state.SecurityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each public accessor forwards to a private helper that touches only `.value` on the holder it
 * receives. When one is read during composition, Compose tracks that read, so a later write
 * through the matching setter recomposes the screen.
 */
fun isPasswordShown(state: MutableState<Boolean>): Boolean = readPasswordShown(state)

fun setPasswordShown(state: MutableState<Boolean>, value: Boolean) = writePasswordShown(state, value)

fun isConfirmShown(state: MutableState<Boolean>): Boolean = readConfirmShown(state)

fun setConfirmShown(state: MutableState<Boolean>, value: Boolean) = writeConfirmShown(state, value)

fun isLoading(state: MutableState<Boolean>): Boolean = readLoading(state)

fun setEmail(state: MutableState<String>, value: String) = writeEmail(state, value)

fun setSubmitted(state: MutableState<Boolean>, value: Boolean) = writeSubmitted(state, value)

fun getErrorMessage(state: MutableState<String>): String = readErrorMessage(state)

fun setErrorMessage(state: MutableState<String>, value: String) = writeErrorMessage(state, value)

fun setSuccess(state: MutableState<Boolean>, value: Boolean) = writeSuccess(state, value)

fun getNewPassword(state: MutableState<String>): String = readNewPassword(state)

fun setNewPassword(state: MutableState<String>, value: String) = writeNewPassword(state, value)

fun getConfirmPassword(state: MutableState<String>): String = readConfirmPassword(state)

fun setConfirmPassword(state: MutableState<String>, value: String) = writeConfirmPassword(state, value)

/**
 * Backs getEmail. The screen passes the `email` holder, which stores the text of the
 * current-password field.
 */
private fun readEmailText(state: MutableState<String>): String = state.value

/**
 * readFlag and writeFlag work on any Boolean holder. The screen uses them, through isDialogShown
 * and setDialogShown, only for the `emailShown` visibility toggle of the current-password field.
 */
private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readPasswordShown(state: MutableState<Boolean>): Boolean = state.value

private fun writePasswordShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readConfirmShown(state: MutableState<Boolean>): Boolean = state.value

private fun writeConfirmShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readLoading(state: MutableState<Boolean>): Boolean = state.value

private fun writeEmail(state: MutableState<String>, value: String) {
    state.value = value
}

private fun writeSubmitted(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readErrorMessage(state: MutableState<String>): String = state.value

private fun writeErrorMessage(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readSuccess(state: MutableState<Boolean>): Boolean = state.value

private fun writeSuccess(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Clears the dialog flag before running the callback. The dialog therefore leaves composition on
 * the next recomposition whether or not the callback navigates away.
 */
private fun dismissSuccess(onResetSuccess: () -> Unit, success: MutableState<Boolean>) {
    writeSuccess(success, false)
    onResetSuccess()
}

private fun readNewPassword(state: MutableState<String>): String = state.value

private fun writeNewPassword(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readConfirmPassword(state: MutableState<String>): String = state.value

private fun writeConfirmPassword(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Called both to render the current-password field and to build the request, so both always see
 * the same text.
 */
fun getEmail(state: MutableState<String>): String = readEmailText(state)

/**
 * Despite the name, the screen uses this pair only for the current-password visibility toggle, not
 * for the success dialog.
 */
fun isDialogShown(state: MutableState<Boolean>): Boolean = readFlag(state)

fun setDialogShown(state: MutableState<Boolean>, value: Boolean) = writeFlag(state, value)

/**
 * `alternateHint` selects direct mode (no current-password field, setMasterPassword).
 * `bottomSpacing` adds a trailing spacer at the end of the scrolling column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetPasswordScreen(
    securityManager: SecurityManager,
    onNavigateBack: () -> Unit,
    onResetSuccess: () -> Unit,
    alternateHint: Boolean = false,
    bottomSpacing: Dp = 0.dp
) {
    // Every label, message and description below is resolved through this context with getString
    // at composition time.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Each field gets its own remembered modifier, chained after fillMaxWidth. The three fields
    // therefore never share one modifier instance.
    val emailFieldModifier = rememberTextFieldModifier()
    val newPasswordFieldModifier = rememberTextFieldModifier()
    val confirmFieldModifier = rememberTextFieldModifier()

    // Plain remember keeps these values across recompositions only. They are lost when the screen
    // leaves composition or is recreated, because nothing here saves them to instance state.
    val email = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val emailShown = remember { mutableStateOf(false) }
    val passwordShown = remember { mutableStateOf(false) }
    val confirmShown = remember { mutableStateOf(false) }
    val submitted = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val successDialog = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // This scope is bound to the composition, so the reset coroutine launched below is cancelled
    // if the screen leaves composition before it finishes.
    val scope = rememberCoroutineScope()

    // In the column's modifier chain, the Scaffold insets are applied outside the scroll, while
    // imePadding and the inner 16dp are applied inside it. The form can then scroll above the
    // software keyboard.
    Scaffold(
        modifier = Modifier,
        topBar = {
            TopAppBar(
                title = { Text(context.getString(AppStrings.reset_password_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = context.getString(AppStrings.back)
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(scrollState)
                .imePadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Description
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                )
            ) {
                // Info card, with a 24dp primary-tinted icon and a 12dp gap before the description
                // text.
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The description text follows the mode: `true` shows the alternate
                    // description, and any other value shows the standard one.
                    Text(
                        text = when (alternateHint) {
                            true -> context.getString(AppStrings.reset_password_description_alternate)
                            else -> context.getString(AppStrings.reset_password_description)
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // Mot de passe actuel, demandé seulement hors alternateHint
            if (!alternateHint) {
                // Shown only in change mode. Its text lives in `email`. Each keystroke also clears
                // any pending error message, so an old error disappears as soon as the user edits.
                PasswordTextField(
                    value = getEmail(email),
                    onValueChange = {
                        setEmail(email, it)
                        setErrorMessage(errorMessage, "")
                    },
                    modifier = Modifier.fillMaxWidth().then(emailFieldModifier),
                    label = {
                        Text(
                            text = context.getString(AppStrings.current_password_label),
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall
                        )
                    },
                    placeholder = { Text(context.getString(AppStrings.current_password_placeholder)) },
                    passwordVisible = isDialogShown(emailShown),
                    onPasswordVisibleChange = { setDialogShown(emailShown, it) },
                    enabled = !isLoading(submitted),
                    leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) }
                )
                // The divider belongs to the same conditional, so in direct mode the new-password
                // field comes directly after the info card.
                HorizontalDivider()
            }

            // Nouveau mot de passe
            PasswordTextField(
                value = getNewPassword(newPassword),
                onValueChange = {
                    setNewPassword(newPassword, it)
                    setErrorMessage(errorMessage, "")
                },
                modifier = Modifier.fillMaxWidth().then(newPasswordFieldModifier),
                label = {
                    Text(
                        text = context.getString(AppStrings.new_password_label),
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                },
                placeholder = { Text(context.getString(AppStrings.new_password_placeholder)) },
                passwordVisible = isPasswordShown(passwordShown),
                onPasswordVisibleChange = { setPasswordShown(passwordShown, it) },
                enabled = !isLoading(submitted),
                isError = getNewPassword(newPassword).isNotEmpty() &&
                    !PasswordValidator.isValid(getNewPassword(newPassword)),
                leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                onInputRejected = {
                    setErrorMessage(errorMessage, context.getString(AppStrings.password_action_blocked))
                }
            )
            // This repeats the isError test of the field above, so the red outline and the message
            // always appear together. An empty field shows neither, so the warning waits until the
            // user has typed something that PasswordValidator rejects.
            if (getNewPassword(newPassword).isNotEmpty() && !PasswordValidator.isValid(getNewPassword(newPassword))) {
                Text(
                    text = context.getString(AppStrings.password_invalid),
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Confirmation
            PasswordTextField(
                value = getConfirmPassword(confirmPassword),
                onValueChange = {
                    setConfirmPassword(confirmPassword, it)
                    setErrorMessage(errorMessage, "")
                },
                modifier = Modifier.fillMaxWidth().then(confirmFieldModifier),
                label = {
                    Text(
                        text = context.getString(AppStrings.confirm_password_label),
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                },
                placeholder = { Text(context.getString(AppStrings.confirm_password_placeholder)) },
                passwordVisible = isConfirmShown(confirmShown),
                onPasswordVisibleChange = { setConfirmShown(confirmShown, it) },
                enabled = !isLoading(submitted),
                isError = getConfirmPassword(confirmPassword).isNotEmpty() &&
                    getNewPassword(newPassword) != getConfirmPassword(confirmPassword),
                leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                onInputRejected = {
                    setErrorMessage(errorMessage, context.getString(AppStrings.password_action_blocked))
                }
            )
            // The mismatch hint appears only once the confirmation has text. For example, new
            // "abc1" with confirm "abc" shows it, and new "abc1" with an empty confirm does not.
            if (getConfirmPassword(confirmPassword).isNotEmpty() &&
                getNewPassword(newPassword) != getConfirmPassword(confirmPassword)
            ) {
                Text(
                    text = context.getString(AppStrings.passwords_do_not_match),
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Message d'erreur
            if (getErrorMessage(errorMessage).isNotEmpty()) {
                // The error card is composed only while errorMessage is non-empty. It is filled by
                // the submit checks, by a failed change, or by onInputRejected, and it is cleared
                // by any edit in the three fields.
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Warning,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.error
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = getErrorMessage(errorMessage),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            // A spacer of 16dp, which sits on top of the column's own 16dp spacedBy gaps, puts
            // 48dp between the previous item and the button.
            Spacer(modifier = Modifier.height(16.dp))

            // Bouton réinitialisation
            Button(
                onClick = {
                    if (!alternateHint && getEmail(email).isEmpty()) {
                        // The checks run in a fixed order and only the first failure is shown. For
                        // example, in change mode with an empty current password and mismatched
                        // new passwords, only the current-password-required message appears.
                        setErrorMessage(errorMessage, context.getString(AppStrings.current_password_required))
                    } else if (getNewPassword(newPassword).isEmpty()) {
                        setErrorMessage(errorMessage, context.getString(AppStrings.new_password_required))
                    } else if (!PasswordValidator.isValid(getNewPassword(newPassword))) {
                        // The validity check runs before the match check, so an invalid but
                        // matching pair reports password_invalid rather than a mismatch.
                        setErrorMessage(errorMessage, context.getString(AppStrings.password_invalid))
                    } else if (getNewPassword(newPassword) != getConfirmPassword(confirmPassword)) {
                        setErrorMessage(errorMessage, context.getString(AppStrings.passwords_do_not_match))
                    } else {
                        // `submitted` is the flag read through isLoading. While true it disables
                        // all three fields and the button and shows the spinner. It is set here
                        // and cleared once the security call, which runs off the main thread, has
                        // returned.
                        setSubmitted(submitted, true)
                        // Clears any earlier message so the error card disappears while the
                        // request runs.
                        setErrorMessage(errorMessage, "")
                        // withContext below suspends the coroutine until the security call
                        // returns. The code after it then resumes on the scope's own dispatcher,
                        // where the Compose state is updated.
                        scope.launch {
                            // Sans mot de passe actuel, le nouveau est posé directement
                            val success = withContext(Dispatchers.Default) {
                                // In direct mode the result is fixed at true, so the failure
                                // message below can come only from changeMasterPassword returning
                                // false.
                                if (alternateHint) {
                                    securityManager.setMasterPassword(getNewPassword(newPassword))
                                    true
                                } else {
                                    securityManager.changeMasterPassword(getEmail(email), getNewPassword(newPassword))
                                }
                            }
                            // On success only the dialog flag is set. On failure the localized
                            // failure text goes into errorMessage and shows in the error card.
                            if (success) {
                                setSuccess(successDialog, true)
                            } else {
                                setErrorMessage(errorMessage, context.getString(AppStrings.password_change_failed))
                            }
                            // Runs after either branch, so the fields and the button become
                            // enabled again once the dialog or the error is shown.
                            setSubmitted(submitted, false)
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading(submitted) &&
                    (alternateHint || getEmail(email).isNotEmpty()) &&
                    getNewPassword(newPassword).isNotEmpty() &&
                    getConfirmPassword(confirmPassword).isNotEmpty()
            ) {
                // The button's enabled expression requires the busy flag to be false, the new and
                // confirm fields to be non-empty and, in change mode, the current-password field
                // to be non-empty. The spinner therefore appears only inside a disabled button.
                if (isLoading(submitted)) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 2.dp
                    )
                    // An 8dp gap separates the 16dp spinner from the label. It is composed only
                    // together with the spinner.
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The label stays visible during loading, so the button keeps its text while the
                // spinner is shown.
                Text(context.getString(AppStrings.reset_password_button))
            }

            // Even at the default 0.dp, this spacer is still a child of the column and receives a
            // 16dp spacedBy gap before it.
            Spacer(modifier = Modifier.height(bottomSpacing))
        }
    }

    // Dialog de succès
    if (readSuccess(successDialog)) {
        // Dismissing the dialog from outside and pressing its confirm button both clear the flag
        // first and then call onResetSuccess. The confirm button inlines the same two steps that
        // dismissSuccess performs.
        AlertDialog(
            onDismissRequest = { dismissSuccess(onResetSuccess, successDialog) },
            confirmButton = {
                TextButton(
                    onClick = {
                        setSuccess(successDialog, false)
                        onResetSuccess()
                    }
                ) {
                    Text(context.getString(AppStrings.dialog_confirm))
                }
            },
            icon = { Icon(Icons.Filled.CheckCircle, contentDescription = null) },
            title = { Text(context.getString(AppStrings.reset_password_success_title)) },
            text = { Text(context.getString(AppStrings.reset_password_success_message)) }
        )
    }
}
