/*
 * No-argument action that passes its bound game to the onClick callback.
 */
package achievement.comparison.ui

import steam.library.SteamGame

internal class AppSelectAction(
    private val onClick: (SteamGame) -> Unit,
    private val game: SteamGame
) : () -> Unit {
    override fun invoke() = onClick(game)
}
