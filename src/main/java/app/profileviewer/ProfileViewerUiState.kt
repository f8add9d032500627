/*
 * Describes the profile viewer's screen as one immutable value: a profile snapshot plus
 * achievement comparison, friends and groups sections, each with its own loading flag and failure.
 */
package app.profileviewer

import steam.library.SteamGame
import velvirel.SteamAchievementComparison
import velvirel.SteamFailure
import velvirel.SteamProfileSnapshot
import velvirel.SteamProfileViewerTarget

/**
 * Defaults give an empty, idle state; friendsLoaded and groupsLoaded tell a fetched empty list
 * apart from one never requested.
 */
data class SteamProfileViewerUiState(
    val target: SteamProfileViewerTarget? = null,
    val snapshot: SteamProfileSnapshot? = null,
    val snapshotFromCache: Boolean = false,
    val loading: Boolean = false,
    val failure: SteamFailure? = null,
    val selectedGame: SteamGame? = null,
    val achievementComparison: SteamAchievementComparison? = null,
    val achievementComparisonFromCache: Boolean = false,
    val loadingAchievementComparison: Boolean = false,
    val achievementFailure: SteamFailure? = null,
    val friends: List<SteamFriendUser> = emptyList(),
    val friendsLoaded: Boolean = false,
    val loadingFriends: Boolean = false,
    val friendsFailure: SteamFailure? = null,
    val groups: List<SteamUserGroup> = emptyList(),
    val groupsLoaded: Boolean = false,
    val loadingGroups: Boolean = false,
    val groupsFailure: SteamFailure? = null,
)
