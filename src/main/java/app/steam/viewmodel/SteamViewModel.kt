/*
 * Loads a Steam community snapshot for the selected account and publishes it through one
 * SteamUiState flow. setAccount and refresh both take a new request id, show any cached snapshot
 * first, then hand off to launchRefresh. launchRefresh fetches a fresh snapshot and eligibility
 * concurrently on the IO dispatcher, retrying once with a forced session refresh on session
 * errors. It then merges the result with the cached snapshot and saves it. The shared lastAccount
 * and lastRequestId decide whether a finished coroutine may still write state, so results from a
 * superseded account or request are dropped.
 */
package app.steam.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.community.store.AccountSnapshotStore
import app.community.store.SnapshotRepository
import app.community.store.SteamRecentGateway
import eligibility.EligibilityService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLogger
import steam.community.recent.AccountSnapshot
import steam.community.recent.RecentGateway
import steam.community.recent.RecordStorage
import steam.community.recent.SnapshotRules
import steam.payment.EligibilityChecker
import steam.payment.PaymentMerger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import session.SessionHelper
import session.SessionLoginPort
import raltatix.ru.monica.steam.data.SteamSessionRepository
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import steam.ApiException

class SteamViewModel(
    private val gateway: RecentGateway,
    private val cache: SnapshotRepository,
    private val remoteSource: EligibilityChecker? = null,
    private val sessionManager: SessionLoginPort? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Written only from coroutines in viewModelScope and the public methods, and exposed read-only
     * through scope.
     */
    private val uiState = MutableStateFlow(SteamUiState())
    /**
     * Each accepted setAccount and each refresh increments this, and coroutines compare their
     * captured id against it; with refreshes taking ids 1 and 2, a result for 1 that arrives after
     * 2 started is discarded by isCurrentRequest.
     */
    private var lastRequestId = 0L
    /**
     * May be replaced by refreshSession with an account carrying an updated session, without
     * starting a new request.
     */
    private var lastAccount: Account? = null
    val scope: StateFlow<SteamUiState> = uiState.asStateFlow()

    fun setAccount(account: Account?) {
        // Same id, username and session presence means the same account: the new instance (e.g.
        // with a refreshed session) is kept, but nothing is reloaded.
        if (account?.id == lastAccount?.id && account?.username == lastAccount?.username &&
            account?.hasSession == lastAccount?.hasSession
        ) {
            lastAccount = account
            return
        }
        lastAccount = account
        // Taking a new id even when no load follows makes any in-flight load for the previous
        // account stale.
        val requestId = ++lastRequestId
        if (account == null || !account.hasSession) {
            uiState.value = SteamUiState(
                accountId = account?.id,
                accountName = account?.username,
                error = ErrorType.ACCOUNT_REQUIRED
            )
            return
        }
        uiState.value = SteamUiState(
            accountId = account.id,
            accountName = account.username,
            isLoading = true
        )
        val activeAccount = account
        viewModelScope.launch {
            // The cache is keyed by steamId, and the read runs on ioDispatcher.
            val cached = withContext(ioDispatcher) { cache.load(activeAccount.steamId) }
            if (!isCurrentRequest(activeAccount, requestId)) return@launch
            // With a cached snapshot the screen shows it with a refreshing indicator; without one
            // it stays in the full loading state.
            uiState.value = uiState.value.copy(
                snapshot = cached,
                isLoading = cached == null,
                isRefreshing = cached != null,
                hasItems = cached != null
            )
            launchRefresh(activeAccount, requestId, cached)
        }
    }

    fun refresh() {
        val account = lastAccount
        // Only sets the error and keeps the rest of the current state, unlike setAccount, which
        // rebuilds it.
        if (account == null || !account.hasSession) {
            uiState.value = uiState.value.copy(error = ErrorType.ACCOUNT_REQUIRED)
            return
        }
        val requestId = ++lastRequestId
        uiState.value = uiState.value.copy(
            isLoading = uiState.value.snapshot == null,
            isRefreshing = uiState.value.snapshot != null,
            error = null
        )
        // The snapshot already on screen serves as the cached side of the merge.
        launchRefresh(account, requestId, uiState.value.snapshot)
    }

    private fun launchRefresh(account: Account, requestId: Long, cached: AccountSnapshot?) {
        viewModelScope.launch {
            // Captures any failure of the whole fetch, including the retried attempt, as a failed
            // Result instead of throwing out of the coroutine.
            val fetched = SnapshotMerger.suspendRunCatching {
                withContext(ioDispatcher) {
                    runWithSessionRetry(account) { refreshedAccount ->
                        loadAndMerge(refreshedAccount)
                    }
                }
            }
            if (!isCurrentRequest(account, requestId)) return@launch
            val failure = fetched.exceptionOrNull()
            if (failure != null) {
                AppLogger.log("community refresh failed type=${failure.javaClass.simpleName}")
                // The previous snapshot stays visible, so hasItems is true whenever one is already
                // shown.
                uiState.value = uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    hasItems = uiState.value.snapshot != null,
                    error = failure.toErrorType()
                )
                return@launch
            }
            val merged = SnapshotMerger.merge(fetched.getOrThrow(), cached)
            // The merged snapshot is saved before the currency check, so the cache is updated even
            // when the result is then discarded.
            withContext(ioDispatcher) { cache.save(merged.snapshot) }
            if (!isCurrentRequest(account, requestId)) return@launch
            val complete = SnapshotMerger.isComplete(merged.snapshot)
            uiState.value = uiState.value.copy(
                snapshot = merged.snapshot,
                isLoading = false,
                isRefreshing = false,
                hasItems = merged.items.isNotEmpty(),
                items = merged.items,
                // An incomplete snapshot that lacks every required section counts as unavailable
                error = if (!complete && merged.snapshot.missing.containsAll(SnapshotRules.requiredFeatures())) {
                    ErrorType.UNAVAILABLE
                } else {
                    null
                }
            )
        }
    }

    /**
     * coroutineScope runs both requests in parallel; a failing fetchSnapshot cancels the
     * eligibility call and propagates, while eligibility failures are caught into a Result.
     */
    private suspend fun loadAndMerge(account: Account): AccountSnapshot = coroutineScope {
        val snapshotDeferred = async {
            gateway.fetchSnapshot(
                account = account
            )
        }
        val eligibilityDeferred = remoteSource?.let { source ->
            async { SnapshotMerger.suspendRunCatching { source.getEligibility(account) } }
        }
        var snapshot = snapshotDeferred.await()
        if (eligibilityDeferred != null) {
            val outcome = eligibilityDeferred.await()
            // A successful call may still yield a null payment, which PaymentMerger combines with
            // the snapshot flags.
            if (outcome.isSuccess) {
                val payment = outcome.getOrNull()
                val merged = PaymentMerger.merge(payment, snapshot.flags)
                snapshot = snapshot.copy(payment = merged)
            } else {
                // On failure the payment is derived from the flags alone; if that gives null,
                // ELIGIBILITY is added to the missing sections.
                val existing = PaymentMerger.merge(null, snapshot.flags)
                snapshot = snapshot.copy(
                    payment = existing,
                    missing = if (existing == null) snapshot.missing + RecordStorage.ELIGIBILITY
                    else snapshot.missing
                )
            }
        }
        snapshot
    }

    /**
     * hasSession is not compared, so a session refresh on the same account keeps the request
     * current.
     */
    private fun isCurrentRequest(account: Account, requestId: Long): Boolean {
        val currentAccount = lastAccount
        return currentAccount != null && currentAccount.id == account.id && currentAccount.username == account.username && lastRequestId == requestId
    }

    /**
     * Only lastAccount is updated, never lastRequestId, so the running request stays valid after
     * the session is renewed.
     */
    private suspend fun refreshSession(account: Account, forceRefresh: Boolean): Account {
        val updated = SessionHelper.refreshSession(sessionManager, account, forceRefresh)
        // Runs on the main dispatcher, where setAccount and isCurrentRequest read and write
        // lastAccount, and updates it only while the same account is still selected.
        withContext(Dispatchers.Main.immediate) {
            val current = lastAccount
            if (current != null && current.id == account.id && current.username == account.username) {
                lastAccount = updated
            }
        }
        return updated
    }

    // Runs the block once more with a forced session refresh when the first attempt fails on the session
    private suspend fun <T> runWithSessionRetry(account: Account, block: suspend (Account) -> T): T {
        // Even the first attempt goes through refreshSession, without forcing.
        val initialAccount = refreshSession(account, false)
        return try {
            block(initialAccount)
        } catch (th: Throwable) {
            if (!th.isSessionError()) {
                throw th
            }
            // The forced refresh starts from the original account; if the retried block also
            // fails, that failure reaches launchRefresh.
            val refreshedAccount = refreshSession(account, true)
            block(refreshedAccount)
        }
    }

    private fun Throwable.isSessionError(): Boolean {
        // Anything other than ApiException never counts as a session error.
        val exception = this as? ApiException ?: return false
        // A listed errorCode matches first; otherwise the HTTP status decides, so errorCode 2 with
        // httpStatus 403 still returns true.
        return when (exception.errorCode) {
            5, 15, 401, 403 -> true
            else -> when (exception.httpStatus) {
                401, 403 -> true
                else -> false
            }
        }
    }

    /**
     * For example, an IllegalStateException maps to SESSION_REQUIRED, and an ApiException with
     * httpStatus 500 and an unlisted code maps to UNAVAILABLE.
     */
    private fun Throwable.toErrorType(): ErrorType {
        return when {
            this is IOException -> ErrorType.NETWORK
            this is ApiException -> if (this.isSessionError()) ErrorType.SESSION_REQUIRED else ErrorType.UNAVAILABLE
            this is IllegalArgumentException || this is IllegalStateException -> ErrorType.SESSION_REQUIRED
            else -> ErrorType.UNAVAILABLE
        }
    }

    companion object {
        /**
         * The application context is kept, not the passed context. The session repository is
         * fetched once per factory, and create returns a SteamViewModel for any requested class
         * via an unchecked cast.
         */
        fun createFactory(context: Context): ViewModelProvider.Factory {
            val applicationContext = context.applicationContext
            val repository = SteamSessionRepository.getInstance(applicationContext)
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SteamViewModel(
                        gateway = SteamRecentGateway(),
                        cache = AccountSnapshotStore(applicationContext),
                        remoteSource = EligibilityService(),
                        sessionManager = repository.sessionProvider
                    ) as T
                }
            }
        }
    }
}
