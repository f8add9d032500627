/*
 * Holds the friends screen state for one bound account and publishes it through a single
 * StateFlow. Binding an account first shows its cached friend list, then fetches a fresh one
 * through the gateway. Invite replies, friend actions and searches each start a coroutine whose
 * result is kept only if the account and that kind's generation counter still match. Every gateway
 * call goes through runWithRetry, which resolves the session and retries once with a forced
 * refresh on session errors. An account must be bound before refresh, search or actions do
 * anything: otherwise they report ACCOUNT_REQUIRED or return.
 */
package friends

import app.account.Account
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import friendsapi.Friend
import friendsapi.FriendAction
import friendsapi.FriendGateway
import friendsapi.FriendList
import friendsapi.FriendStatus
import steam.friends.FriendsCache
import steam.friends.PreferencesFriendsCache
import friendsdata.SteamFriendGateway
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import session.ChatEventSink
import session.SessionHelper
import steam.ApiException
import raltatix.ru.monica.steam.data.SteamSessionRepository

/**
 * sessionRepository is only handed to SessionHelper.resolve, and ioDispatcher runs every gateway
 * and cache call, so tests can inject their own.
 */
class FriendsViewModel(
    private val gateway: FriendGateway,
    private val cache: FriendsCache,
    private val sessionRepository: ChatEventSink? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Each update replaces the whole value with a copy. The writes happen after withContext
     * returns to viewModelScope's main dispatcher, so state and the counters below are touched
     * from one thread.
     */
    private val stateFlow = MutableStateFlow(FriendsState())
    val state: StateFlow<FriendsState> = stateFlow.asStateFlow()

    /** The state and actions under the names the chat screen calls them. */
    val uiState: StateFlow<FriendsState> get() = state

    /**
     * Binding an account with the same id and steamId as the current one only stores the new
     * object and does not reload.
     */
    fun bindAccount(account: Account?) = onSessionChanged(account)

    fun findFriendCandidates(query: String) = search(query)

    fun requestFriendAction(friend: Friend, action: FriendAction) = performFriendAction(friend, action)

    fun clearCandidates() = clearSearch()

    /** Drops the shown friend-action result, so an identical later result is reported again. */
    fun clearActionResult() {
        stateFlow.value = stateFlow.value.copy(actionResult = null)
    }
    /**
     * Its id and steamId gate every result write. resolveSession may replace the object with a
     * resolved account that has the same identity.
     */
    private var session: Account? = null

    // Each counter marks the latest request of its kind; older results are dropped.
    private var refreshGeneration = 0L
    /**
     * Shared by respondToInvite and performFriendAction. Only one of them can run at a time
     * because of pendingFriendId.
     */
    private var inviteGeneration = 0L
    private var searchGeneration = 0L

    /**
     * Runs inside the IO context and returns the resolved account. It stores that account only if
     * the session still has the same identity, so a late resolve for an old account cannot
     * overwrite a newly bound one.
     */
    private suspend fun resolveSession(acc: Account, forceRefresh: Boolean): Account {
        val resolved = SessionHelper.resolve(sessionRepository, acc, forceRefresh)
        withContext(Dispatchers.Main.immediate) {
            if (session?.id == acc.id && session?.steamId == acc.steamId) session = resolved
        }
        return resolved
    }

    // Runs the block once more with a forcibly refreshed session if it fails with a session error.
    private suspend fun <T> runWithRetry(acc: Account, block: (Account) -> T): T {
        // The first try uses the account without forcing a refresh. Only a session error leads to
        // a forced refresh and a second call, and an error from that second call propagates. Other
        // errors are rethrown unchanged.
        val resolved = resolveSession(acc, false)
        return try {
            block(resolved)
        } catch (error: Throwable) {
            if (!error.isSessionError()) throw error
            block(resolveSession(acc, true))
        }
    }

    /**
     * Example: an ApiException with statusCode 500 and code 5 counts as a session error. Any
     * non-ApiException never does.
     */
    private fun Throwable.isSessionError(): Boolean {
        val api = this as? ApiException ?: return false
        return api.code == 5 || api.code == 15 ||
            api.statusCode == 401 || api.statusCode == 403
    }

    /**
     * The when subject is statusCode if it is 401 or 403, otherwise code. For example, statusCode
     * 500 with code 15 gives subject 15, which maps to SESSION_REQUIRED.
     */
    private fun Throwable.toErrorKind(): ErrorKind = when (this) {
        is IOException -> ErrorKind.NETWORK
        is ApiException -> when (if (statusCode == 401 || statusCode == 403) statusCode else code) {
            // HTTP 401 or 403, or code 5 or 15, need a session, as in isSessionError; argument or
            // state exceptions also count as needing a session.
            401, 403, 5, 15 -> ErrorKind.SESSION_REQUIRED
            else -> ErrorKind.UNAVAILABLE
        }
        is IllegalArgumentException, is IllegalStateException -> ErrorKind.SESSION_REQUIRED
        else -> ErrorKind.UNAVAILABLE
    }

    /**
     * Keeps the receiver's order and size, swapping in the friend-list entry with the same id
     * where one exists. Unknown ids stay as the search returned them. If ids repeat in the list,
     * the last entry wins.
     */
    private fun List<Friend>.mergeWithCurrentFriends(
        current: FriendList? = stateFlow.value.friends
    ): List<Friend> {
        val currentById = current?.friends.orEmpty().associateBy { it.id }
        return map { currentById[it.id] ?: it }
    }

    /**
     * Compares identity fields rather than the object, because resolveSession swaps the session
     * object.
     */
    private fun isRefreshGenerationCurrent(acc: Account, generation: Long): Boolean =
        session?.id == acc.id && session?.steamId == acc.steamId && refreshGeneration == generation

    private fun isInviteGenerationCurrent(acc: Account, generation: Long): Boolean =
        session?.id == acc.id && session?.steamId == acc.steamId && inviteGeneration == generation

    private fun isSearchGenerationCurrent(acc: Account, generation: Long): Boolean =
        session?.id == acc.id && session?.steamId == acc.steamId && searchGeneration == generation

    fun onSessionChanged(newAccount: Account?) {
        if (newAccount?.id == session?.id && newAccount?.steamId == session?.steamId) {
            session = newAccount
            return
        }
        session = newAccount
        // All three counters move, so any refresh, action or search still running for the previous
        // account is dropped.
        val generation = ++refreshGeneration
        inviteGeneration += 1
        searchGeneration += 1
        if (newAccount == null) {
            // Replaces the whole state, so friends, search and any pending action are cleared.
            stateFlow.value = FriendsState(error = ErrorKind.ACCOUNT_REQUIRED)
            return
        }
        stateFlow.value = FriendsState(accountId = newAccount.id, isLoading = true)
        viewModelScope.launch {
            // Reads the cache off the main thread, keyed by steamId.
            val cached = withContext(ioDispatcher) { cache.load(newAccount.steamId) }
            if (!isRefreshGenerationCurrent(newAccount, generation)) return@launch
            // With a cached list, the list is shown with isRefreshing and hasFriends set. Without
            // one, isLoading stays true.
            stateFlow.value = stateFlow.value.copy(
                friends = cached, isLoading = cached == null,
                isRefreshing = cached != null, hasFriends = cached != null
            )
            // onlyIfAbsent only changes the silent= value in the failure log.
            refreshFriends(newAccount, generation, onlyIfAbsent = cached != null)
        }
    }

    fun refresh() {
        val acc = session ?: run {
            stateFlow.value = stateFlow.value.copy(error = ErrorKind.ACCOUNT_REQUIRED)
            return
        }
        // A new generation also makes the refresh started by onSessionChanged stale. For example,
        // with friends shown, this sets isRefreshing true and isLoading false.
        val generation = ++refreshGeneration
        stateFlow.value = stateFlow.value.copy(
            isLoading = stateFlow.value.friends == null,
            isRefreshing = stateFlow.value.friends != null,
            error = null
        )
        refreshFriends(acc, generation, onlyIfAbsent = false)
    }

    private fun refreshFriends(acc: Account, generation: Long, onlyIfAbsent: Boolean) {
        viewModelScope.launch {
            val result = runCatching {
                withContext(ioDispatcher) { runWithRetry(acc) { gateway.fetchFriends(it) } }
            }
            // Checked after the fetch, so a switched account or a newer refresh discards this
            // result.
            if (!isRefreshGenerationCurrent(acc, generation)) return@launch
            result.onFailure { error ->
                AppLogger.instance.warning(
                    "friends refresh failed silent=$onlyIfAbsent type=${error.javaClass.simpleName}"
                )
                // The shown list is kept on failure. hasFriends stays true only if a list exists.
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false, isRefreshing = false,
                    hasFriends = stateFlow.value.friends != null, error = error.toErrorKind()
                )
                return@launch
            }
            val friends = result.getOrThrow()
            // The save happens before the second check, so the fetched list is cached even if the
            // state update below is skipped.
            withContext(ioDispatcher) { cache.save(acc.steamId, friends) }
            if (!isRefreshGenerationCurrent(acc, generation)) return@launch
            val current = stateFlow.value
            // Search results are re-merged with the new list so their statuses follow it.
            stateFlow.value = current.copy(
                friends = friends, isLoading = false,
                isRefreshing = false, hasFriends = false, error = null,
                search = current.search.copy(results = current.search.results.mergeWithCurrentFriends(friends))
            )
        }
    }

    fun respondToInvite(friend: Friend, accept: Boolean) {
        // Only incoming requests are handled. A missing session or a pending action returns
        // silently.
        if (friend.status != FriendStatus.REQUEST_INCOMING) return
        val acc = session ?: return
        if (stateFlow.value.pendingFriendId != null) return
        val generation = ++inviteGeneration
        // Setting pendingFriendId blocks this method and performFriendAction until the coroutine
        // writes null.
        stateFlow.value = stateFlow.value.copy(pendingFriendId = friend.id, actionResult = null)
        viewModelScope.launch {
            val result = runCatching {
                withContext(ioDispatcher) { runWithRetry(acc) { gateway.acceptInvite(it, friend.id, accept) } }
            }
            if (!isInviteGenerationCurrent(acc, generation)) return@launch
            result.onFailure { error ->
                AppLogger.instance.warning("friends invite_action failed accept=$accept type=${error.javaClass.simpleName}")
                stateFlow.value = stateFlow.value.copy(
                    pendingFriendId = null,
                    actionResult = FriendActionResult(friend.id, accept, false, error.message)
                )
                return@launch
            }
            val actionResult = result.getOrThrow()
            // The gateway answered but reported failure, so its message is shown and the list is
            // left unchanged.
            if (!actionResult.success) {
                stateFlow.value = stateFlow.value.copy(
                    pendingFriendId = null,
                    actionResult = FriendActionResult(friend.id, accept, false, actionResult.message)
                )
                return@launch
            }
            val current = stateFlow.value.friends
            // Accepting sets the entry to FRIEND and declining removes it. With no list loaded,
            // updated is null.
            val updated = current?.copy(
                friends = current.friends.mapNotNull {
                    when {
                        it.id != friend.id -> it
                        accept -> it.copy(status = FriendStatus.FRIEND)
                        else -> null
                    }
                }
            )
            updated?.let { withContext(ioDispatcher) { cache.save(acc.steamId, it) } }
            if (!isInviteGenerationCurrent(acc, generation)) return@launch
            val live = stateFlow.value
            // A matching search entry becomes FRIEND or UNKNOWN to match the reply.
            val updatedSearch = live.search.results.orEmpty().map { result ->
                if (result.id == friend.id) {
                    result.copy(status = if (accept) FriendStatus.FRIEND else FriendStatus.UNKNOWN)
                } else result
            }
            stateFlow.value = live.copy(
                friends = updated,
                hasFriends = false,
                pendingFriendId = null,
                actionResult = FriendActionResult(friend.id, accept, true, actionResult.message),
                search = live.search.copy(results = updatedSearch)
            )
        }
    }

    fun performFriendAction(friend: Friend, action: FriendAction) {
        // Works for any status, and uses the same pending gate and counter as respondToInvite.
        val acc = session ?: return
        if (stateFlow.value.pendingFriendId != null) return
        val generation = ++inviteGeneration
        stateFlow.value = stateFlow.value.copy(pendingFriendId = friend.id, actionResult = null)
        viewModelScope.launch {
            val result = runCatching {
                withContext(ioDispatcher) { runWithRetry(acc) { gateway.performAction(it, friend.id, action) } }
            }
            if (!isInviteGenerationCurrent(acc, generation)) return@launch
            // An exception and a success=false answer take the same path: no early return, only
            // success stays false.
            val actionResult = result.getOrNull()
            val success = actionResult?.success == true
            val current = stateFlow.value
            // The status is mapped from the action only on success. Otherwise the search state is
            // left as it was.
            val updatedSearch = if (success) {
                current.search.copy(
                    results = current.search.results.orEmpty().map { searchResult ->
                        if (searchResult.id != friend.id) searchResult
                        else searchResult.copy(
                            status = when (action) {
                                FriendAction.ADD -> FriendStatus.REQUEST_OUTGOING
                                FriendAction.BLOCK -> FriendStatus.BLOCKED
                                FriendAction.REMOVE, FriendAction.UNBLOCK -> FriendStatus.UNKNOWN
                            }
                        )
                    }
                )
            } else current.search
            // accept is always false here. The message falls back to the exception's message when
            // there is no gateway answer.
            stateFlow.value = current.copy(
                pendingFriendId = null,
                actionResult = FriendActionResult(
                    friendId = friend.id,
                    accept = false,
                    success = success,
                    message = actionResult?.message ?: result.exceptionOrNull()?.message,
                    action = action
                ),
                search = updatedSearch
            )
            // After success, refresh() starts a new generation that reloads the full list. It runs
            // on the main dispatcher of viewModelScope.
            if (success) refresh()
        }
    }

    fun clearSearch() {
        // Raising the counter makes any search still running drop its result.
        searchGeneration += 1
        stateFlow.value = stateFlow.value.copy(search = SearchState())
    }

    fun clearError() {
        // Clears only actionResult, the same as clearActionResult. The refresh error and search
        // error stay.
        stateFlow.value = stateFlow.value.copy(actionResult = null)
    }

    fun search(query: String) {
        // Example: "  ab " is searched as "ab". A query of only spaces clears the search.
        val cleanQuery = query.trim()
        if (cleanQuery.isBlank()) {
            clearSearch()
            return
        }
        val acc = session ?: run {
            // Without a session, the query is recorded as searched with ACCOUNT_REQUIRED and
            // nothing is launched.
            stateFlow.value = stateFlow.value.copy(
                search = SearchState(query = cleanQuery, searched = true, error = ErrorKind.ACCOUNT_REQUIRED)
            )
            return
        }
        val generation = ++searchGeneration
        // A fresh SearchState drops the previous results while the new search runs.
        stateFlow.value = stateFlow.value.copy(
            search = SearchState(query = cleanQuery, isSearching = true)
        )
        viewModelScope.launch {
            val result = runCatching {
                withContext(ioDispatcher) { runWithRetry(acc) { gateway.searchFriends(it, cleanQuery) } }
            }
            if (!isSearchGenerationCurrent(acc, generation)) return@launch
            result.onFailure { error ->
                AppLogger.instance.warning("friends discovery failed type=${error.javaClass.simpleName}")
                stateFlow.value = stateFlow.value.copy(
                    search = SearchState(
                        query = cleanQuery, searched = true, error = error.toErrorKind()
                    )
                )
                return@launch
            }
            // Results are merged with the current friend list, so known friends show that list's
            // entries.
            stateFlow.value = stateFlow.value.copy(
                search = SearchState(
                    query = cleanQuery,
                    results = result.getOrThrow().mergeWithCurrentFriends(),
                    searched = true
                )
            )
        }
    }

    companion object {
        /**
         * Returns the same factory as create.
         */
        fun factory(context: Context): ViewModelProvider.Factory = create(context)

        fun create(context: Context): ViewModelProvider.Factory {
            val applicationContext = context.applicationContext
            // The session provider from the SteamSessionRepository instance becomes the
            // sessionRepository argument used by SessionHelper.resolve.
            val sessions = SteamSessionRepository.getInstance(applicationContext).getSessionProvider()
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = FriendsViewModel(
                    SteamFriendGateway(), PreferencesFriendsCache(applicationContext),
                    sessions
                ) as T
            }
        }
    }
}
