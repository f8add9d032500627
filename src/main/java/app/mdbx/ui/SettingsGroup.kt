/*
 * Wraps caller-supplied settings rows in a full-width column with 16dp side padding, 24dp rounded
 * corners and 2dp gaps, and sets Inherited to true so the rows can tell they sit inside a group.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// True for content placed inside a SettingsGroup.
val Inherited = compositionLocalOf { false }

@Composable
fun SettingsGroup(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The true value reaches only composables called inside this block; content outside any group
    // keeps the default false.
    CompositionLocalProvider(Inherited provides true) {
        // Padding comes before clip, so the rounded clip applies to the inset area, not the 16dp
        // margins.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .clip(RoundedCornerShape(24.dp)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            content()
        }
    }
}
