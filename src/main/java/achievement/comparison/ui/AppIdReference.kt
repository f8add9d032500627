/*
 * Function object mapping a Steam game to its appId integer.
 */
package achievement.comparison.ui

import steam.library.SteamGame

internal object AppIdReference : Function1<SteamGame, Int> {
    override fun invoke(game: SteamGame): Int = game.appId
}
