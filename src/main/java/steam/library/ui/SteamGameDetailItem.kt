/*
 * Wraps the game detail body as one lazy-list item. invoke passes the current composer to
 * renderItem, which forwards the game, title, details and both callbacks to steamGameDetailBody by
 * name. This class adds no layout of its own, and details is forwarded even when it is null.
 */
package steam.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import steam.library.AppDetails
import steam.library.SteamGame

internal class SteamGameDetailItem(
    private val game: SteamGame,
    private val title: String,
    private val details: AppDetails?,
    private val onOpen: () -> Unit,
    private val onShare: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderItem(
        scope: LazyItemScope,
        composer: Composer,
    ) {
        steamGameDetailBody(
            game = game,
            title = title,
            details = details,
            onOpen = onOpen,
            onShare = onShare,
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        renderItem(p1, currentComposer)
    }
}
