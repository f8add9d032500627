/*
 * Error item for the presets list: a Column shows the message presetErrorMessage derives from
 * error in the theme's error color, with a retry control beneath.
 */
package steam.workshop

import a1.H0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class PresetsPanelHeaderContent(
    private val error: ItemValidationError,
    private val onRetry: () -> Unit,
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column {
            Text(
                text = presetErrorMessage(error),
                color = MaterialTheme.colorScheme.error,
            )
            // H0_2.q receives onRetry as its click handler and the shared retry content slot.
            H0_2.q(
                onClick = onRetry,
                content = PresetUiSlots.retryButtonContent,
            )
        }
    }
}
