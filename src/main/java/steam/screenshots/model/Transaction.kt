package steam.screenshots.model

/** One screenshot of a game: its id, the full image and its thumbnail. */
data class Transaction(
    val id: String,
    val imageUrl: String,
    val thumbnailUrl: String,
)

/** Whose screenshots of which game to list. */
data class TransferTarget(
    val steamId: String,
    val appId: Int,
)
