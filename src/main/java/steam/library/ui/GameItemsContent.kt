/*
 * Draws one game card per index of games, with a click handler that reports that game to callback.
 */
package steam.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import steam.library.SteamGame

class GameItemsContent(
    private val games: List<SteamGame>,
    private val callback: (SteamGame) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val game = games[index]
        // Reused across recompositions until callback or game changes.
        val onClick = remember(callback, game) { GameRowOnClick(callback, game) }
        GameCard(
            game = game,
            onClick = onClick,
        )
    }
}
