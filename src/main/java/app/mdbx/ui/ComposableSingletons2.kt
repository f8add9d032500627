/*
 * Holds seven composable lambdas, each rendering one string resource: six as Text and one as a
 * Lock Icon. Each is built once in a @JvmField of the singleton object, so every caller shares the
 * same instance.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// Shared composable lambdas of the master password locking settings screen.
internal object ComposableSingletons2 {
    @JvmField
    val lambda1: @Composable () -> Unit = { Text(stringResource(AppStrings.lockingStatusText)) }

    /**
     * The string becomes the icon's content description for accessibility services.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = { Icon(Icons.Default.Lock, stringResource(AppStrings.lockingIconDescription)) }

    /**
     * Only lambda that styles its text: padding, plus colour and typography read from the current
     * MaterialTheme.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = { Text(stringResource(AppStrings.lockingDescription), modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium) }

    /**
     * RowScope receiver lets this fit row-based content slots.
     */
    @JvmField
    val lambda4: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.lockingEnableButton)) }

    @JvmField
    val lambda5: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.lockingDisableButton)) }

    /**
     * Plain Text; lambda7 differs only in its string.
     */
    @JvmField
    val lambda6: @Composable () -> Unit = { Text(stringResource(AppStrings.lockingOptionOne)) }

    @JvmField
    val lambda7: @Composable () -> Unit = { Text(stringResource(AppStrings.lockingOptionTwo)) }
}
