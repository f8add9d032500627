/*
 * Renders centred error screens in Jetpack Compose, either from a failure record or from a session
 * error. Each public composable maps its input to string resources and an icon. It then passes the
 * title, message and icon to one shared private layout, which stacks them above an optional button
 * row. Only the failure screen supplies retry and close buttons, which call the given callbacks
 * when clicked.
 */
package app.brabelor.ui

import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.brabelor.FailureKind
import app.brabelor.SessionError
import app.brabelor.BrabeLorFailure
import app.R.string as AppStrings

@Composable
fun BrabeLorFailureContent(
    failure: BrabeLorFailure,
    onRetry: () -> Unit,
    onClose: () -> Unit,
) {
    // The when has no else branch, so every FailureKind case needs a title here, and a new kind
    // will not compile until it gets one.
    val title = stringResource(
        when (failure.kind) {
            FailureKind.NETWORK -> AppStrings.networkFailureTitle
            FailureKind.HTTP -> AppStrings.httpFailureTitle
            FailureKind.SSL -> AppStrings.sslFailureTitle
            FailureKind.UNSAFE_NAVIGATION -> AppStrings.unsafeNavigationFailureTitle
            FailureKind.RENDERER -> AppStrings.rendererFailureTitle
        }
    )
    // An HTTP failure with a status code shows the status message, with the code passed as its
    // format argument. Any other failure, including an HTTP failure without a status, shows its
    // own message when it is non-blank and the generic text when it is null or blank.
    val description = when {
        failure.kind == FailureKind.HTTP && failure.httpStatus != null -> stringResource(
            AppStrings.httpStatusMessage,
            failure.httpStatus,
        )
        failure.message.isNullOrBlank() -> stringResource(AppStrings.genericFailureMessage)
        else -> failure.message
    }

    // Retry comes before close in the shared layout's row, with the two buttons 8 dp apart.
    BrabeLorMessageContent(
        icon = { modifier ->
            Icon(
                imageVector = when (failure.kind) {
                    FailureKind.NETWORK -> Icons.Default.CloudOff
                    FailureKind.SSL -> Icons.Default.Lock
                    FailureKind.UNSAFE_NAVIGATION -> Icons.Default.Warning
                    FailureKind.HTTP, FailureKind.RENDERER -> Icons.Default.ErrorOutline
                },
                contentDescription = null,
                modifier = modifier,
                tint = MaterialTheme.colorScheme.error,
            )
        },
        title = title,
        message = description,
        action = {
            FilledTonalButton(onClick = onRetry) {
                Text(stringResource(AppStrings.retryLabel))
            }
            TextButton(onClick = onClose) {
                Text(stringResource(AppStrings.closeLabel))
            }
        },
    )
}

/**
 * Fills the width with 32 dp side padding and 48 dp vertical padding and centres every child. The
 * icon slot receives a 48 dp size modifier, so callers only choose the image and tint.
 */
@Composable
private fun BrabeLorMessageContent(
    icon: @Composable (Modifier) -> Unit,
    title: String,
    message: String,
    action: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon(Modifier.size(48.dp))
        Text(
            title,
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            message,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The button row is emitted only when an action slot is given. The session screen passes
        // none, so it shows no buttons.
        action?.let {
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                it()
            }
        }
    }
}

@Composable
fun BrabeLorSessionError(error: SessionError?) {
    val message = stringResource(
        when (error) {
            SessionError.TEMPORARY_SESSION -> AppStrings.temporarySessionMessage
            SessionError.IDENTITY_MISMATCH -> AppStrings.identityMismatchMessage
            SessionError.INVALID_SESSION -> AppStrings.invalidSessionMessage
            SessionError.EXPECTED_ACCOUNT_REQUIRED -> AppStrings.expectedAccountRequiredMessage
            // A null error gets the same message as AUTHENTICATED_SESSION_REQUIRED.
            SessionError.AUTHENTICATED_SESSION_REQUIRED, null -> AppStrings.authenticatedSessionRequiredMessage
        }
    )
    BrabeLorMessageContent(
        icon = { modifier ->
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                modifier = modifier,
                tint = MaterialTheme.colorScheme.error,
            )
        },
        title = stringResource(AppStrings.sessionErrorTitle),
        message = message,
    )
}
