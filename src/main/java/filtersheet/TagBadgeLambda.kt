/*
 * Draws the given text as a one-line small label with the same padding as the count badge.
 */
package filtersheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

internal class TagBadgeLambda(
    private val text: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            val style: TextStyle = MaterialTheme.typography.labelSmall
            val m = Modifier.padding(horizontal = 9.dp, vertical = 5.dp)
            // maxLines of 1 keeps a long tag on a single line, while the count badge sets no such
            // limit.
            Text(text, m, maxLines = 1, style = style)
    }
}
