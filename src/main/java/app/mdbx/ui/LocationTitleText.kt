/*
 * Draws one title string as small body text in the theme's secondary colour, padded by 12.dp at
 * the sides and 10.dp above and below.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Padded title text content. */
internal class LocationTitleText(private val title: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
