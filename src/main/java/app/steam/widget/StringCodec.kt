package app.steam.widget

import steam.library.OwnedGamesResponse
import steam.library.SteamGame

/** Which games of a cached library the widgets show, and the image each one is shown with. */
object StringCodec {
    private const val MAX_GAMES = 4

    /** The most recently played games first (then by recent playtime), at most four. */
    fun displayGames(library: OwnedGamesResponse?): List<SteamGame> =
        library?.games.orEmpty()
            .distinctBy { it.appId }
            .sortedWith(compareByDescending<SteamGame> { it.lastPlayedTime }.thenByDescending { it.recentPlaytime })
            .take(MAX_GAMES)

    /** The games whose images the image worker keeps cached: the ones the widget shows. */
    fun gamesOf(library: OwnedGamesResponse?): List<SteamGame> = displayGames(library)

    fun imageUrl(game: SteamGame): String? = game.image?.takeIf { it.isNotBlank() }

    /** The image cache key of a game's tile, its image URL. */
    fun keyOf(game: SteamGame): String = imageUrl(game).orEmpty()
}
