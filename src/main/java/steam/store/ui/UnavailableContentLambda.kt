/*
 * Draws a back-arrow icon button for the unavailable state of the store detail screen; each tap
 * calls onBack, and the icon carries no content description.
 */
package steam.store.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Back navigation icon of the store detail unavailable content.
 */
internal class UnavailableContentLambda(
    private val onBack: () -> Unit,
) {
    @Composable
    fun renderUnavailableContent() {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
