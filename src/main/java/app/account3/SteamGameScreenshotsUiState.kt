/*
 * Screen state for a paged screenshot list, with separate flags for initial load, refresh,
 * appending more items and their errors.
 */
package app.account3

import steam.screenshots.model.Transaction as SteamGameScreenshot

data class SteamGameScreenshotsUiState(
    val items: List<SteamGameScreenshot> = emptyList(),
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val appending: Boolean = false,
    val canAppend: Boolean = false,
    val error: Boolean = false,
    val appendError: Boolean = false,
)
