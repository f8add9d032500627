/*
 * A no-argument click handler that calls callback with its fixed game.
 */
package steam.library.ui

import steam.library.SteamGame

internal class GameRowOnClick(
    private val callback: (SteamGame) -> Unit,
    private val game: SteamGame,
) : () -> Unit {
    override fun invoke() { callback(game) }
}
