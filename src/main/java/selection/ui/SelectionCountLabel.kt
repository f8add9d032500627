/*
 * Renders a selection count as bold label-large text with padding, for use inside a coloured
 * badge. The count is fixed at construction.
 */
package selection.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class SelectionCountLabel(private val count: Int) {
    @Composable
    fun drawCount() {
        // No clamping or formatting is applied, so zero or negative counts print exactly as they
        // are.
        val valueOf: String = count.toString();
        Text(
            valueOf,
            Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
        )
    }
}
