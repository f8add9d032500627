package achievement.comparison.ui

import app.hash.MiniProfileStore
import app.profileviewer.SteamProfileViewerUiState
import app.vault2.DecryptedEntry
import steam.library.SteamGame
import velvirel.SteamFailure
import velvirel.SteamProfileSnapshot
import velvirel.SteamProfileViewerTarget

/** The page the profile viewer shows; Back closes them from the last one in this list upwards. */
sealed interface SteamProfileViewerDestination {
    data object Overview : SteamProfileViewerDestination
    data object Details : SteamProfileViewerDestination
    data object Friends : SteamProfileViewerDestination
    data object Groups : SteamProfileViewerDestination
    data object Games : SteamProfileViewerDestination
    data class Game(val appId: Int) : SteamProfileViewerDestination
    data class Friend(val steamId: String) : SteamProfileViewerDestination
    data class Group(val groupId: String) : SteamProfileViewerDestination
}

/** How far a list of the profile (friends or groups) has loaded, and why it failed if it did. */
data class ProfileListLoadState(val loaded: Boolean, val failure: SteamFailure?)

/** The shown snapshot is being fetched again (a first load shows its own loading state instead). */
val SteamProfileViewerUiState.isRefreshing: Boolean get() = loading && snapshot != null

val SteamProfileViewerUiState.profile: SteamProfileSnapshot? get() = snapshot

val SteamProfileViewerUiState.isLoadingFriends: Boolean get() = loadingFriends

val SteamProfileViewerUiState.friendsLoadState: ProfileListLoadState get() = ProfileListLoadState(friendsLoaded, friendsFailure)

val SteamProfileViewerUiState.isLoadingGroups: Boolean get() = loadingGroups

val SteamProfileViewerUiState.groupsLoadState: ProfileListLoadState get() = ProfileListLoadState(groupsLoaded, groupsFailure)

/** The mini-profile background is shown behind the profile's header. */
val DecryptedEntry.isEnabled: Boolean get() = steamMiniProfileBackgroundEnabled

val SteamProfileViewerTarget.personaName: String get() = fallbackName

val SteamProfileViewerTarget.avatarUrl: String get() = fallbackAvatarUrl

/** A downloaded (or cached) image of [url], null when it can't be had. */
suspend fun MiniProfileStore.loadBitmap(url: String) = loadCached(url)

/** The row action of a game list whose callback takes the item untyped. */
internal fun AppSelectAction(onClick: (Any?) -> Any?, game: SteamGame): AppSelectAction =
    AppSelectAction({ selected: SteamGame -> onClick(selected); Unit }, game)
