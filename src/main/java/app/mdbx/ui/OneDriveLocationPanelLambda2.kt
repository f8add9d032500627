/*
 * Draws a cloud icon tinted with the theme's onPrimaryContainer color; 10 dp padding on each side
 * of the 24 dp glyph makes it 44 dp square, and OneDriveLocationPanelSingletons.lambda2 wraps it.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Cloud
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OneDriveLocationPanelLambda2 {
    @Composable
    fun renderContent() {
        // A null description leaves the icon unlabeled for accessibility.
        Icon(
            imageVector = Icons.Default.Cloud,
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .size(24.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}
