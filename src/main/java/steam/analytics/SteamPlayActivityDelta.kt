package steam.analytics

/**
 * One game's minutes for one day, as the history builder adds them up.
 */
internal data class SteamPlayActivityDelta(
    val date: String,
    val game: SteamPlayActivityGame
)

/** The history builder's name for a day's minutes of one game. */
internal typealias PlayActivityDelta = SteamPlayActivityDelta
