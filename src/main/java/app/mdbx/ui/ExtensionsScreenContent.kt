/*
 * Draws only a back-arrow icon button; a tap calls the caller's onDismiss, and this function holds
 * no other content or state.
 */
package app.mdbx.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun ExtensionsScreenContent(
    onDismiss: () -> Unit,
) {
    IconButton(onClick = onDismiss) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
