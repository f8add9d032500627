package steam.analytics

/**
 * Private, so only code in this file can create it.
 */
private data class SteamPlayActivityDelta(
    val date: String,
    val game: SteamPlayActivityGame
)
