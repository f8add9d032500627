/*
 * Renders the lazy-list row at an index by looking up that game and passing it, with a select
 * action that wraps it, to the footer row.
 */
package achievement.comparison.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import steam.library.SteamGame

class LazyItemContent(
    private val items: List<SteamGame>,
    private val content: (Any?) -> Any?,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val game = items[index]
        // Rebuilt only when the callback or the game changes, so recomposition reuses the same
        // action.
        val action = remember(content, game) { AppSelectAction(content, game) }
        OverviewRows.footerItem(game, action)
    }

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        renderItem(scope, index)
    }
}
