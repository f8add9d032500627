/*
 * Keeps one BatchOutcome state flow in step with the session repository and loads freebies for the
 * selected account. The init collector copies the selectable accounts, the selection, the token
 * and the status from each repository emission. It resets and force-refreshes when the selection
 * changes or nothing is loaded yet. refresh first shows a cached source marked stale, then loads
 * it fresh on the IO dispatcher and saves it to the cache. The selected id together with
 * requestVersion lets late results of superseded requests be dropped.
 */
package steam.accounts.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.account.AccountRules
import freebie.FreebieCache
import freebie.FreebieService
import freebie.RateLimitedException
import freebie2.FreebieFilter
import freebie2.FreebieSource
import freebie2.LoadError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import steam.store2.SessionRequiredException
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamSessionRepository
import java.io.IOException

class SteamAccountViewModel(
    private val repository: SteamSessionRepository,
    private val cache: FreebieCache,
    private val service: FreebieService = FreebieService()
) : ViewModel() {

    /**
     * Single writable state; every public action works by copying a new BatchOutcome into it.
     */
    private val state = MutableStateFlow(BatchOutcome())
    val uiState: StateFlow<BatchOutcome> = state.asStateFlow()
    private var refreshJob: Job? = null
    // Bumped on every new request so results of superseded requests are ignored
    private var requestVersion: Long = 0L
    /**
     * Cancelled and emptied on each account reset.
     */
    private val pendingJobs = linkedMapOf<Long, Job>()

    init {
        viewModelScope.launch {
            repository.stateFlow.collect { sessionState ->
                val previousSelectedId = state.value.selectedId
                val accounts = sessionState.accounts.filter(AccountRules::isSelectable)
                // Falls back to the last selectable account, so a stored id of 7 among selectable
                // [3, 5] selects 5; an empty list selects null.
                val selected = accounts.find { it.id == sessionState.selectedId }
                    ?: accounts.lastOrNull()
                state.value = state.value.copy(
                    accounts = accounts,
                    selectedId = selected?.id,
                    accessToken = sessionState.sessionToken,
                    steamId = sessionState.steamId,
                    isRefreshing = sessionState.isRefreshing,
                    statusMessage = sessionState.errorMessage
                )
                // previousSelectedId was read before the overwrite, so repeated emissions for the
                // same account with a loaded source do not trigger another reload.
                val shouldRefresh = previousSelectedId != selected?.id || state.value.source == null
                if (shouldRefresh) {
                    resetFor(selected?.id)
                    refresh(force = true)
                }
            }
        }
    }

    fun refresh(force: Boolean) {
        val currentState = state.value
        // Calls made while a load is running are dropped, and a non-forced call also returns when
        // a fresh, non-stale source is present.
        if (currentState.isLoading) return
        if (!force && currentState.source != null && !currentState.isStale) return
        val requestToken = currentState.selectedId
        val account = findSelectedAccount()
        // The version captured here is compared later by isCurrentRequest, so only the latest
        // request may write its result.
        val version = ++requestVersion
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Cached data is shown only when nothing is displayed, and it is flagged stale so a
            // later non-forced refresh still reloads.
            if (state.value.source == null) {
                val cached = withContext(Dispatchers.IO) { cache.load(requestToken) }
                if (isCurrentRequest(requestToken, version) && cached != null) {
                    state.value = state.value.copy(source = cached, isStale = true)
                }
            }
            // Also stops here if the selection or the version changed while the cache was being
            // read.
            if (!isCurrentRequest(requestToken, version)) return@launch
            state.value = state.value.copy(isLoading = true, errorKind = null)
            runCatching {
                withContext(Dispatchers.IO) { loadAccountFreebies(account) }
            }.onSuccess { loaded ->
                if (isCurrentRequest(requestToken, version)) {
                    // The cache is written before the state, under the selected id that was
                    // current when the request started; that id may be null.
                    withContext(Dispatchers.IO) { cache.save(requestToken, loaded) }
                    state.value = state.value.copy(
                        source = loaded,
                        isStale = false,
                        isLoading = false,
                        errorKind = null
                    )
                }
            }.onFailure { error ->
                if (isCurrentRequest(requestToken, version)) {
                    // The source is left in place, so cached or earlier data stays visible next to
                    // the error.
                    state.value = state.value.copy(isLoading = false, errorKind = error.toErrorKind())
                }
            }
        }
    }

    fun syncRemote() {
        repository.reload()
    }

    fun selectAccount(id: Long) {
        repository.selectAccount(id)
    }

    fun setFilter(filter: FreebieFilter) {
        state.value = state.value.copy(filter = filter)
    }

    fun setSource(source: DatabaseLocation) {
        repository.setSource(source)
    }

    /**
     * Bumping the version makes in-flight results stale even when the new selection has the same
     * id as the old one.
     */
    private fun resetFor(selectedId: Long?) {
        refreshJob?.cancel()
        requestVersion += 1
        state.value = state.value.copy(
            selectedId = selectedId,
            source = null,
            isStale = false,
            isLoading = false,
            errorKind = null,
            filter = FreebieFilter.ALL,
            deniedAppIds = emptySet(),
            isCheckingIds = emptySet(),
            ownershipErrors = emptyMap()
        )
        pendingJobs.values.forEach { it.cancel() }
        pendingJobs.clear()
    }

    fun findSelectedAccount(): Account? {
        return state.value.accounts.find { it.id == state.value.selectedId }
    }

    private fun isCurrentRequest(selectedId: Long?, version: Long): Boolean {
        return state.value.selectedId == selectedId && version == requestVersion
    }

    private suspend fun loadAccountFreebies(account: Account?): FreebieSource {
        // With no selected account the service is called with null and no session is ensured.
        if (account == null) return service.loadFreebies(null)
        val sessionAccount = ensureAccountSession(account, force = false)
        return try {
            service.loadFreebies(sessionAccount)
        } catch (error: SessionRequiredException) {
            // Retry once with the session a forced refresh produced
            val refreshed = ensureAccountSession(sessionAccount, force = true)
            service.loadFreebies(refreshed)
        }
    }

    private suspend fun ensureAccountSession(account: Account, force: Boolean): Account {
        val updated = repository.ensureSession(account, force)
        // The caller runs on IO, so the write to state switches to the main dispatcher; the
        // account with the same id is replaced and the list order is kept.
        withContext(Dispatchers.Main.immediate) {
            state.value = state.value.let { current ->
                current.copy(accounts = current.accounts.map { if (it.id == updated.id) updated else it })
            }
        }
        return updated
    }

    /**
     * Anything that is not a session, rate-limit or IO failure counts as an invalid response.
     */
    private fun Throwable.toErrorKind() = when (this) {
        is SessionRequiredException -> LoadError.SESSION_REQUIRED
        is RateLimitedException -> LoadError.RATE_LIMITED
        is IOException -> LoadError.NETWORK
        else -> LoadError.INVALID_RESPONSE
    }

    companion object {
        fun createFactory(context: Context): ViewModelProvider.Factory {
            // The application context is used so the factory and cache do not hold on to an
            // Activity.
            val applicationContext = context.applicationContext
            val repository = SteamSessionRepository.getInstance(applicationContext)
            return object : ViewModelProvider.Factory {
                // modelClass is not checked; each call builds a new instance with a new
                // FreebieCache, while all instances share the one repository.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return SteamAccountViewModel(repository, FreebieCache(applicationContext)) as T
                }
            }
        }
    }
}
