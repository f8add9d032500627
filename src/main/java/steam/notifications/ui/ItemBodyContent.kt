/*
 * Renders a list item holding only the header for the source's summary; the lazy item scope is
 * unused.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.notifications.domain.AchievementSource

internal class ItemBodyContent(
    private val source: AchievementSource,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SourceHeader.render(source.summary)
    }
}
