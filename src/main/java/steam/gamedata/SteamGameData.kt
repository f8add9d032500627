package steam.gamedata

/**
 * The community game-data page (stats and achievements) of one game for one account.
 */
data class SteamGameData(
    val steamId: String,
    val appId: Int,
) {
    val url: String get() = "https://steamcommunity.com/profiles/$steamId/stats/$appId/?tab=achievements"
}

/** The game-data page of [appId] for [steamId], or null without a Steam id or with no game. */
fun steamTarget(steamId: String?, appId: Int): SteamGameData? =
    steamId?.takeIf { it.isNotBlank() && appId > 0 }?.let { SteamGameData(it, appId) }
