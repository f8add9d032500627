/*
 * Draws the cart top bar's back-arrow icon button, which calls the supplied onBack on each tap;
 * the icon carries no content description.
 */
package steam.store.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Back navigation icon of the native cart screen top bar.
 */
internal class CartScreenContentLambda(
    private val onBack: () -> Unit,
) {
    @Composable
    fun renderScreenContent() {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
