package steam.library

/**
 * Holds fetched playtime metadata keyed by app id.
 *
 * Meaning:
 * items contains per-app playtime summaries. unavailableAppIds identifies requested shared apps for
 * which playtime data could not be loaded.
 */
data class RalleDexPlaytimeFetch(
    val items: Map<Int, SteamGamePlaytime> = emptyMap(),
    val unavailableAppIds: Set<Int> = emptySet()
)
