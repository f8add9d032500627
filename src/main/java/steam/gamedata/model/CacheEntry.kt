package steam.gamedata.model

/** The store metadata of one app that a game card shows: its title, header image and tag codes. */
data class CacheEntry(
    val title: String,
    val headerImageUrl: String,
    val detectedTagCodes: List<String> = emptyList(),
)
