package app.account3

/**
 * The first load and paged loads fail separately, so a paging error keeps shown screenshots.
 */
internal data class SteamGameScreenshotsUiState(
    val screenshots: List<SteamGameScreenshot> = emptyList(),
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val loadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val loadFailed: Boolean = false,
    val loadMoreFailed: Boolean = false,
)
