/*
 * Renders one lazy-list item holding a full-width button whose click passes the game's appId, not
 * the game object, to the supplied callback. Compose calls invoke with the item scope. invoke
 * takes the current composer and delegates to renderButton, which builds the Button and routes its
 * click through invokeCallback.
 */
package steam.library.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.library.SteamGame

internal class GameDetailButtonItem(
    private val callback: Function1<Any?, Unit>,
    private val game: SteamGame
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderButton(
        scope: LazyItemScope,
        composer: Composer,
    ) {

        // Padding is applied before the height floor, so the 48dp minimum covers only the button
        // itself. With 8dp above and below, the item is at least 64dp tall.
        Button(
            onClick = {
                invokeCallback(callback, game)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .heightIn(min = 48.dp),
            content = ComposableLambdas.TonalButtonIconText
        )
    }

    private fun invokeCallback(callback: Function1<Any?, Unit>, game: SteamGame) {

        callback(game.appId)
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {

        renderButton(p1, currentComposer)
    }

}
