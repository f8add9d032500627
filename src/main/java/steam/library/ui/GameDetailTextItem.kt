/*
 * Renders one lazy-list item that contains a workshop entry for a game: the entry gets the game's
 * appId as its id and runs action when clicked. invoke passes the current composer to renderText,
 * which adds only 16dp horizontal and 8dp vertical padding around the entry.
 */
package steam.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.library.SteamGame
import steam.workshop.SteamWorkshopEntry

internal class GameDetailTextItem(
    private val game: SteamGame,
    private val action: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderText(
        scope: LazyItemScope,
        composer: Composer,
    ) {

        SteamWorkshopEntry(
            id = game.appId,
            onClick = action,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {

        renderText(p1, currentComposer)
    }
}
