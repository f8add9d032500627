/*
 * Shows a detail string as selectable text in a lazy list item: invoke wraps a DetailLabel in a
 * SelectionContainer, and the label draws the string in the theme's bodyLarge style.
 */
package steam.notifications.ui

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda

internal class DetailItem(
    private val detail: String,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // DetailLabel already has the composable function type, so it is passed as the content
        // directly.
        SelectionContainer(content = DetailLabel(detail))
    }

    private class DetailLabel(private val detail: String) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(
                detail,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
