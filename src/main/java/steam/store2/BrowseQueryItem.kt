package steam.store2

/** One store item found by a region search: its app id and title. */
internal data class BrowseQueryItem(
    val id: Int,
    val title: String = "",
)
