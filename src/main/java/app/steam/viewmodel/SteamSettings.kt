package app.steam.viewmodel

import steam.community.recent.RecentProfile

/**
 * What the community list draws beside the account's snapshot: the account's community profile and
 * Steam level ([profile], [level], null while unread), whether the snapshot shown is the cached one
 * ([isCache]: a refresh is running or failed), and the view model's [state] (its error).
 */
data class SteamSettings(
    val profile: RecentProfile? = null,
    val level: Int? = null,
    val isCache: Boolean = false,
    val state: SteamUiState = SteamUiState(),
)
