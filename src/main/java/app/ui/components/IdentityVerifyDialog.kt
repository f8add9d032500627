/*
 * Shows a Material 3 alert dialog that asks the user to confirm an action by entering a password,
 * with an optional "Use biometric" button below the field. The caller owns all the state. The
 * password comes in as passwordValue, and each edit goes back out through onPasswordChange. The
 * confirm, cancel and dismiss events only call the caller's lambdas, so the caller must hide the
 * dialog itself.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.OutlinedButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.ImeAction

/**
 * The default for confirmEnabled is computed from passwordValue on every call. With that default,
 * "" or "   " disables the confirm button, and any non-whitespace character enables it.
 */
@Composable
fun M3IdentityVerifyDialog(
    title: String,
    message: String,
    passwordValue: String,
    onPasswordChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmText: String,
    modifier: Modifier = Modifier,
    icon: ImageVector = Icons.Default.Warning,
    confirmEnabled: Boolean = passwordValue.isNotBlank(),
    destructive: Boolean = true,
    showPasswordField: Boolean = false,
    supportText: String? = null,
    showTrailing: Boolean = true,
    onTrailingClick: (() -> Unit)? = null,
    trailingText: String? = null
) {
    // Cancel and the dialog's own dismiss request both call onDismiss, so the caller cannot tell a
    // back press or an outside tap from a Cancel click.
    AlertDialog(
        onDismissRequest = onDismiss, confirmButton = {
            TextButton(
                onClick = onConfirm, enabled = confirmEnabled, colors = if (destructive) {
                    // When destructive is true, the confirm label is drawn in the theme's error
                    // color to flag a risky action. Otherwise the button uses the default
                    // text-button colors.
                    ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    )
                } else {
                    ButtonDefaults.textButtonColors()
                }
            ) {
                Text(text = confirmText)
            }
        }, modifier = modifier, dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancel")
            }
        }, icon = {
            Surface(
                shape = CircleShape,
                color = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.35f)
            ) {
                // The icon has a null content description, so accessibility services skip it. It
                // is tinted with the error color whatever the value of destructive.
                Icon(
                    imageVector = icon, contentDescription = null, modifier = Modifier.padding(10.dp),
                    tint = MaterialTheme.colorScheme.error
                )
            }
        }, title = {
            Text(
                text = title, style = MaterialTheme.typography.headlineSmall
            )
        }, text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 320.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The enclosing column is capped at 320dp and scrolls vertically, so a long
                // message cannot push the field and buttons off screen.
                Text(
                    text = message, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge
                )
                // The support text is only shown together with the error state of the field
                val supportingText: (@Composable () -> Unit)? =
                    if (showPasswordField && !supportText.isNullOrBlank()) {
                        { Text(text = supportText) }
                    } else {
                        // For example, showPasswordField false with supportText "Wrong password"
                        // still gives null here, so no supporting slot is passed.
                        null
                    }
                // PasswordTextField is called on every composition whatever the flags are. Its
                // arguments are positional, so their order must match its parameter list exactly.
                // The showPasswordField flag is forwarded as one of these arguments.
                PasswordTextField(
                    passwordValue,
                    onPasswordChange,
                    Modifier.fillMaxWidth(),
                    { Text(text = "Password") },
                    { Text(text = "Enter password") },
                    false,
                    {},
                    false,
                    showPasswordField,
                    supportingText,
                    null,
                    null,
                    ImeAction.Done,
                    false,
                    null
                )
                // showTrailing defaults to true, so the biometric button appears unless the caller
                // turns it off. Without onTrailingClick, it still shows but is disabled.
                if (showTrailing) {
                    // The trailing action is only clickable when a handler is supplied
                    OutlinedButton(
                        { onTrailingClick?.invoke() },
                        Modifier.fillMaxWidth(),
                        onTrailingClick != null,
                        RoundedCornerShape(16.dp)
                    ) {
                        Text(text = "Use biometric")
                    }
                    // trailingText appears below the button only when showTrailing is true and the
                    // text is non-blank. A null or whitespace-only value adds no empty text row.
                    if (!trailingText.isNullOrBlank()) {
                        Text(
                            text = trailingText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }, shape = RoundedCornerShape(28.dp), containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        tonalElevation = 6.dp
    )
}
