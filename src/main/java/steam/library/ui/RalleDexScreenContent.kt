/*
 * Draws a back-arrow icon button that calls onDismiss when clicked.
 */
package steam.library.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class RalleDexScreenContent(
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = onDismiss) {
            // A null contentDescription gives the icon no spoken label of its own.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
