/*
 * Renders only a back-arrow icon button that calls onDismiss. The icon has no content description,
 * so screen readers get no label for it.
 */
package steam.freebie.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ScreenBodyContent(
    private val onDismiss: () -> Unit,
) {
    @Composable
    fun renderScreenBody() {
        IconButton(onClick = onDismiss) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
