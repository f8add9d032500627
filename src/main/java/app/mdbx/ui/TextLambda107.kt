/*
 * Draws the field changes label full width, with 12 dp horizontal and 8 dp vertical padding, in
 * labelMedium type.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp

/**
 * It matches TextLambda106 except for its color, onPrimaryContainer, the scheme color for content
 * on a primaryContainer background.
 */
internal object TextLambda107 {
    @Composable
    internal fun content() {
        // Full-width label with horizontal and vertical padding.
        Text(
            "字段变更",
            Modifier.fillMaxWidth().padding(12.dp, 8.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
