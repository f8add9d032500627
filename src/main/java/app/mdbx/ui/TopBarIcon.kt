/*
 * Back-arrow button for the top bar that calls onNavigateBack when tapped; the icon has no content
 * description.
 */
package app.mdbx.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun TopBarIcon(onNavigateBack: () -> Unit) {
    IconButton(onClick = onNavigateBack) {
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
}
