/*
 * Chip label content that shows the tag text limited to a single line.
 */
package steam.store.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TagText(
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text, maxLines = 1)
    }
}
