package app.profileviewer

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import steam.library.SteamGame
import steam.profile.SteamSnapshotJsonCodec
import velvirel.ProfileGroup
import velvirel.SteamAchievementComparison
import velvirel.SteamProfileSnapshot
import velvirel.SteamProfileViewerTarget

/**
 * The state of one profile viewer (one viewer account looking at one target): the target's
 * snapshot, its friends, its groups and the achievement comparison of the opened game. Each part
 * loads on its own; the last snapshot and comparisons are kept in [cache] and shown (marked as
 * cached) until a fresh answer arrives.
 */
class ProfileViewerViewModel(
    private val repository: SteamProfileViewerRepository,
    private val cache: SharedPreferences?,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    private val state = MutableStateFlow(SteamProfileViewerUiState())
    val uiState: StateFlow<SteamProfileViewerUiState> = state.asStateFlow()

    private var viewer: Account? = null
    private var profileJob: Job? = null
    private var friendsJob: Job? = null
    private var groupsJob: Job? = null
    private var gameJob: Job? = null

    /**
     * Shows [target] for [viewerAccount]. [groups], when given, are the target's groups and are
     * not fetched. The snapshot is fetched unless a fresh one for the same pair is already shown.
     */
    fun loadProfile(viewerAccount: Account, target: SteamProfileViewerTarget, groups: List<ProfileGroup>) {
        val current = state.value
        val samePair = current.target == target && viewer?.id == viewerAccount.id
        viewer = viewerAccount
        if (!samePair) {
            listOf(profileJob, friendsJob, groupsJob, gameJob).forEach { it?.cancel() }
            val cached = cache?.getString(snapshotKey(viewerAccount, target.steamId), null)?.let(SteamSnapshotJsonCodec::parseSnapshot)
            state.value = SteamProfileViewerUiState(
                target = target,
                snapshot = cached,
                snapshotFromCache = cached != null,
                groups = groups,
                groupsLoaded = groups.isNotEmpty(),
            )
        } else if (groups.isNotEmpty()) {
            state.update { it.copy(groups = groups, groupsLoaded = true, groupsFailure = null) }
        }
        val shown = state.value
        if (shown.snapshot == null || shown.snapshotFromCache || shown.failure != null) fetchSnapshot()
    }

    /** Fetches the snapshot again, and the friends and groups that were already shown. */
    fun refresh() {
        fetchSnapshot()
        val current = state.value
        if (current.friendsLoaded || current.friendsFailure != null) reloadFriends(true)
        if (current.groupsLoaded || current.groupsFailure != null) reloadGroups(true)
    }

    fun loadFriends() {
        val current = state.value
        if (!current.friendsLoaded && !current.loadingFriends) reloadFriends(false)
    }

    fun reloadFriends(force: Boolean) {
        val account = viewer ?: return
        val target = state.value.target ?: return
        if (state.value.loadingFriends && !force) return
        friendsJob?.cancel()
        state.update { it.copy(loadingFriends = true, friendsFailure = null) }
        friendsJob = viewModelScope.launch {
            runProfileRequest { withContext(ioDispatcher) { repository.fetchFriends(account, target.steamId) } }
                .onSuccess { friends -> state.update { it.copy(friends = friends, friendsLoaded = true, loadingFriends = false) } }
                .onFailure { error -> state.update { it.copy(loadingFriends = false, friendsFailure = steamFailureOf(error)) } }
        }
    }

    fun loadGroups() {
        val current = state.value
        if (!current.groupsLoaded && !current.loadingGroups) reloadGroups(false)
    }

    fun reloadGroups(force: Boolean) {
        val target = state.value.target ?: return
        if (state.value.loadingGroups && !force) return
        groupsJob?.cancel()
        state.update { it.copy(loadingGroups = true, groupsFailure = null) }
        groupsJob = viewModelScope.launch {
            runProfileRequest { withContext(ioDispatcher) { repository.fetchGroups(target.steamId) } }
                .onSuccess { groups -> state.update { it.copy(groups = groups, groupsLoaded = true, loadingGroups = false) } }
                .onFailure { error -> state.update { it.copy(loadingGroups = false, groupsFailure = steamFailureOf(error)) } }
        }
    }

    /** Opens the achievement comparison of [game]: the cached one first, then Steam's answer. */
    fun openGame(game: SteamGame) {
        val account = viewer ?: return
        val target = state.value.target ?: return
        gameJob?.cancel()
        val key = comparisonKey(account, target.steamId, game.appId)
        val cached = cache?.getString(key, null)?.let(SteamSnapshotJsonCodec::parseComparison)
        state.update {
            it.copy(
                selectedGame = game,
                achievementComparison = cached,
                achievementComparisonFromCache = cached != null,
                loadingAchievementComparison = true,
                achievementFailure = null,
            )
        }
        gameJob = viewModelScope.launch {
            runProfileRequest {
                withContext(ioDispatcher) { repository.fetchComparison(account, target.steamId, game, SteamProfileViewerRepository.LANGUAGE) }
            }.onSuccess { comparison ->
                cache?.edit()?.putString(key, SteamSnapshotJsonCodec.encodeComparison(comparison))?.apply()
                state.update {
                    if (it.selectedGame?.appId != game.appId) it
                    else it.copy(achievementComparison = comparison, achievementComparisonFromCache = false, loadingAchievementComparison = false)
                }
            }.onFailure { error ->
                state.update {
                    if (it.selectedGame?.appId != game.appId) it
                    else it.copy(loadingAchievementComparison = false, achievementFailure = steamFailureOf(error))
                }
            }
        }
    }

    fun closeGame() {
        gameJob?.cancel()
        state.update {
            it.copy(
                selectedGame = null,
                achievementComparison = null,
                achievementComparisonFromCache = false,
                loadingAchievementComparison = false,
                achievementFailure = null,
            )
        }
    }

    private fun fetchSnapshot() {
        val account = viewer ?: return
        val target = state.value.target ?: return
        profileJob?.cancel()
        state.update { it.copy(loading = true, failure = null) }
        profileJob = viewModelScope.launch {
            runProfileRequest { withContext(ioDispatcher) { repository.fetchSnapshot(account, target) } }
                .onSuccess { snapshot ->
                    storeSnapshot(account, snapshot)
                    state.update { it.copy(snapshot = snapshot, snapshotFromCache = false, loading = false) }
                }
                .onFailure { error -> state.update { it.copy(loading = false, failure = steamFailureOf(error)) } }
        }
    }

    private fun storeSnapshot(account: Account, snapshot: SteamProfileSnapshot) {
        cache?.edit()?.putString(snapshotKey(account, snapshot.steamId), SteamSnapshotJsonCodec.encodeTrimmedSnapshot(snapshot))?.apply()
    }

    private fun snapshotKey(account: Account, steamId: String) = "snapshot:${account.id}:$steamId"

    private fun comparisonKey(account: Account, steamId: String, appId: Int) = "comparison:${account.id}:$steamId:$appId"

    companion object {
        private const val CACHE_NAME = "steam_profile_viewer_cache"

        fun factory(context: Context): ViewModelProvider.Factory {
            val appContext = context.applicationContext
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return ProfileViewerViewModel(
                        SteamProfileViewerRepository(),
                        appContext.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE),
                    ) as T
                }
            }
        }
    }
}
