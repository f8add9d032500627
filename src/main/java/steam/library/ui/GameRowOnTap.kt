/*
 * Fixes one game so invoking this calls callback with it.
 */
package steam.library.ui

import steam.library.SteamGame

internal class GameRowOnTap(
    private val callback: (SteamGame) -> Unit,
    private val game: SteamGame,
) : () -> Unit {
    override fun invoke() { callback(game) }
}
