/*
 * Holds the Steam authenticator page's whole UI state in one flow and drives it from account,
 * sign-in, confirmation, notification, trade-offer, inventory and market actions. The init block
 * mirrors the session repository's published accounts into that state and keeps a valid selection.
 * Most actions follow the same path: read the selected account from the current state, set a
 * loading flag, launch on viewModelScope, and make the network call on Dispatchers.IO with the
 * session from authenticatorService.current. When the call returns, the result is written back
 * with state.update, and it is dropped if the user has selected another account in the meantime.
 * Account refreshes are also matched against a per-account request fingerprint, and a
 * confirmations load cancels the one before it, so only the newest result of each kind lands.
 */
package steam.viewmodel

import app.security.ClipboardAutoClear
import app.account.Account
import app.account.TotpGenerator
import auth.AuthRequestCode
import auth.SessionActionType
import steam.notifications.domain.NotificationSnapshot
import app.R.string as AppStrings
import steam.SteamAuthorizedDevice
import steam.SteamDeviceInfo
import steam.SteamPendingLogin
import steam.submit
import sync.fetchSnapshotPart
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.trade.OfferAction
import steam.trade.SteamTradeOffer
import trade.requestAuthCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.account.SteamAccountRecord
import archive.SessionStoreFactory
import raltatix.ru.monica.data.PasswordDatabase
import app.account.TransferMode
import app.notify.SharedPrefsSnapshotStore
import app.notify.SteamNotificationClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository
import state.SecurityManager
import steam.SteamAuthorizedDeviceService
import steam.SteamConfirmation
import steam.gift.SteamGiftAction
import steam.gift.SteamGiftItem
import steam.guard.SteamCodeGenerator
import steam.inventory.BatchSellEntry
import steam.inventory.InventoryItemStack
import steam.inventory.MarketListing
import steam.inventory.MarketPriceData
import steam.inventory.SteamInventoryGame
import steam.login.SubmitResult
import steam.notifications.domain.markNotificationsRead
import steam.trade.TradeOfferActionResult

/**
 * Created through factory with the application context. Every public action reads the selection
 * from state at call time, so an action started before a switch still works on the account it
 * captured.
 */
class SteamSessionViewModel(private val context: Context) : ViewModel() {
    /**
     * The one state the page reads. Most writers go through update so concurrent coroutines merge
     * their changes instead of overwriting each other.
     */
    internal val state = MutableStateFlow(SteamUiState())

    /** What the token page shows. */
    val uiState: StateFlow<SteamUiState> = state.asStateFlow()

    /**
     * The source of the account list: the init collector mirrors its stateFlow, and setSource and
     * reload make it publish again.
     */
    private val sessions = SteamSessionRepository.getInstance(context)
    /**
     * Local account store, used for accounts with a positive id and for locations other than MDBX.
     */
    internal val repository = AccountRepository(SteamDatabase.getInstance(context).accountDao(), SecurityManager(context))
    /**
     * Every network call takes its session-bearing account from current(account); this object also
     * remembers refreshed sessions and answers or revokes sign-ins.
     */
    private val authenticatorService = SteamAuthSessions()
    /**
     * Another name for authenticatorService, used only by readEntries.
     */
    private val ruleRepository get() = authenticatorService
    private val deviceService = SteamAuthorizedDeviceService()
    /**
     * The lookup is handed the account name and returns the shared secret of the first account
     * whose name matches ignoring case ("Alice" finds "alice"), read from the state at call time;
     * it gives null when no account matches.
     */
    internal val loginRepository = SteamLoginRepository(context, { name -> state.value.accounts.firstOrNull { it.accountName.equals(name, ignoreCase = true) }?.sharedSecret })
    internal val confirmationService = SteamConfirmationService()
    /**
     * Another name for confirmationService, used only by submitBatch.
     */
    private val batchService get() = confirmationService
    private val tradeRepository = SteamTradeRepository()
    /**
     * Serves the inventory and market tabs: games, wallet, inventory stacks, listings and listing
     * removal.
     */
    internal val ownerStore = SteamMarketStore()
    private val settings = SteamNotificationClient()
    private val shortcuts = NotificationShortcuts()
    private val giftService = SteamGiftService()
    /**
     * Keeps notification snapshots per steamId so a cold start has a previous snapshot to merge
     * into.
     */
    private val preferences = SharedPrefsSnapshotStore(context)
    /**
     * logEvent writes the answers given through the authenticator here.
     */
    private val securityEvents = app.account.SecurityEventRepository(SteamDatabase.getInstance(context).getSecurityEventDao(), SecurityManager(context))

    /** The latest request per account; an older request's result is dropped. */
    private val requests = HashMap<Long, Long>()
    /**
     * Grows by one for each refreshAccount call. Two calls for account 4 get fingerprints 1 and 2,
     * requests[4] ends at 2, and the first call's results fail isCurrentRequest and are dropped.
     */
    private var requestCounter = 0L
    /**
     * The confirmations load in flight; refreshConfirmations cancels it before starting another,
     * so only the newest load writes.
     */
    private var confirmationsJob: Job? = null

    /**
     * The selection is kept if that account is still published, otherwise the repository's
     * activeId, otherwise the first account. Example: selected 7 disappears, activeId is null and
     * the accounts are [5, 9], so 5 is selected; with no accounts it becomes null.
     */
    init {
        viewModelScope.launch {
            sessions.stateFlow.collect { repo ->
                state.update { current ->
                    val selected = current.selectedAccountId?.takeIf { id -> repo.accounts.any { it.id == id } }
                        ?: repo.activeId ?: repo.accounts.firstOrNull()?.id
                    current.copy(accounts = repo.accounts, source = repo.source, selectedAccountId = selected, isLoading = repo.isLoading, error = repo.error)
                }
            }
        }
    }

    // ── accounts ─────────────────────────────────────────────────────────────────────────────────

    fun selectAccount(id: Long) {
        // Reselecting the same account would otherwise wipe its lists and reload them for nothing.
        if (state.value.selectedAccountId == id) return
        // Lists of the previous account are cleared first so they never show under the new one
        // while the reload runs.
        state.update { it.copy(selectedAccountId = id, confirmations = emptyList(), selectedConfirmationIds = emptySet(), confirmationsError = null, devices = emptyList(), pendingLogins = emptyList()) }
        refreshConfirmations()
    }

    /** Selects [id] from an account-bound tab; that tab's data of the previous account is dropped. */
    fun switchAccount(id: Long) {
        // selectAccount returns early for the current account, but the tab data below is still
        // reset to empty states bound to id.
        selectAccount(id)
        state.update { it.copy(tradeOffers = SteamTradeOffersUi(accountId = id), inventoryMarket = SteamInventoryMarketUi(accountId = id), notifications = steam.notifications.domain.NotificationFeed()) }
    }

    /**
     * Cleared by loadSource, by refreshAccounts, or when a confirmations load finishes for the
     * selected account.
     */
    fun showRefreshing() {
        state.update { it.copy(isRefreshing = true) }
    }

    /**
     * The selection here ignores the old one, because the old id belongs to the previous source.
     */
    fun loadSource(source: DatabaseLocation) {
        sessions.setSource(source)
        // The repository may have published the source's accounts already: choose among them as the collector does.
        state.update { it.copy(isRefreshing = false, selectedAccountId = sessions.stateFlow.value.let { repo -> repo.activeId ?: repo.accounts.firstOrNull()?.id }) }
    }

    /**
     * reload is asked for first, then the selected account's devices and pending sign-ins;
     * isRefreshing is cleared at once, not when those loads finish.
     */
    fun refreshAccounts() {
        sessions.reload()
        state.value.selectedAccount?.let { refreshAccount(it.id) }
        state.update { it.copy(isRefreshing = false) }
    }

    /** Reloads the devices and the pending sign-ins of account [id]. */
    fun refreshAccount(id: Long) {
        // An id that is not in the published list is ignored.
        val account = state.value.accounts.firstOrNull { it.id == id } ?: return
        // Taking a new fingerprint makes any older refresh of this account stale; see
        // requestCounter.
        val fingerprint = ++requestCounter
        requests[id] = fingerprint
        viewModelScope.launch {
            // Pending sign-ins load first and are awaited, with the isLoading flag and errors
            // handled there; devices load afterwards.
            refreshAccountsJob(false, account, fingerprint)
            // Device results and errors are written only while this call is still the newest for
            // the account and the account still exists.
            runCatching { withContext(Dispatchers.IO) { deviceService.getAuthorizedDevices(authenticatorService.current(account)) } }
                .onSuccess { devices -> if (isCurrentRequest(id, fingerprint)) state.update { it.copy(devices = devices) } }
                .onFailure { if (isCurrentRequest(id, fingerprint)) showError(it.message ?: context.getString(AppStrings.loadFailed)) }
        }
    }

    /** Signs account [id] in anew with [userName] and [password]; a Guard challenge is answered from its secret. */
    fun loginDevice(id: Long, device: SteamDeviceInfo?, userName: String, password: String) {
        // isLoading stays set across the whole sign-in, including applyLogin's wait of up to five
        // seconds for the stored tokens.
        viewModelScope.launch {
            setLoading(true)
            // A given device sets skipChallenge; without one it is false.
            val result = signIn(userName, password, loginRepository.rememberLogin, skipChallenge = device != null)
            applyLogin(id, result)
            setLoading(false)
        }
    }

    /** Answers the sign-in challenge in progress with [code]. */
    fun submitLoginCode(code: String) {
        // Without a challenge in progress the code is ignored; the answer is applied to the
        // account the challenge was started for.
        val challenge = state.value.loginChallenge ?: return
        viewModelScope.launch { applyLogin(challenge.accountId, answerChallenge(challenge, code)) }
    }

    /** Keeps the sign-in form's "remember" and "notify" switches. */
    fun setLoginOptions(remember: Boolean, notify: Boolean) {
        // Launched without waiting, so the switches return before the options are stored.
        viewModelScope.launch { saveLoginOptions(remember, notify) }
    }

    /**
     * Success stores the new tokens and reloads the account's lists; Challenge opens the code
     * form; Failure shows the message on the form and as the page error.
     */
    private suspend fun applyLogin(id: Long?, result: SubmitResult) {
        when (result) {
            is SubmitResult.Success -> {
                // Closing the challenge form first keeps it from showing while the tokens are
                // stored.
                state.update { it.copy(loginChallenge = null) }
                // A null id matches no account in the else branch, so a sign-in that belongs to no
                // account stores nothing.
                if (id != null && id > 0) repository.updateAccountInfo(id, result.accessToken, result.refreshToken, result.steamLoginSecure)
                // An account kept in an MDBX vault (a negative id) keeps its session in its vault entry.
                else state.value.accounts.firstOrNull { it.id == id }?.let(sessions::getSessionFor)
                    ?.let { sessions.updateAccountCredentials(it.binding, it.account.id, result.accessToken, result.refreshToken, result.steamLoginSecure) }
                // Makes the repository publish the accounts again with their new tokens.
                sessions.reload()
                // The session repository publishes the stored tokens on its own time: the account's lists load once they are in.
                if (id != null) kotlinx.coroutines.withTimeoutOrNull(5_000) { state.first { s -> s.accounts.any { it.id == id && it.isLoggedIn() } } }
                // Reloads devices and pending sign-ins with the new session.
                id?.let(::refreshAccount)
            }
            is SubmitResult.Challenge -> state.update { it.copy(loginChallenge = SteamLoginChallengeUi(id, result.pendingSessionId, result.confirmationType, result.captchaUrl != null, result.captchaUrl, result.message)) }
            is SubmitResult.Failure -> {
                // The message is attached to an open challenge form, if there is one, and also set
                // as the page error.
                state.update { it.copy(loginChallenge = it.loginChallenge?.copy(error = result.message)) }
                showError(result.message)
            }
        }
    }

    /**
     * The reload runs whether the rename worked or not, so the list shows what was actually
     * stored.
     */
    fun renameAccount(id: Long, name: String) {
        viewModelScope.launch {
            runCatching { renameAccountNow(id, name) }.onFailure { showError(it.message ?: context.getString(AppStrings.loadFailed)) }
            sessions.reload()
        }
    }

    /** Copies or moves [accounts] from [from] to [to]; a move removes them from [from] afterwards. */
    fun moveAccount(accounts: List<Account>, from: DatabaseLocation, mode: TransferMode, to: DatabaseLocation) {
        // On failure the error is shown, and the reload still runs so a partly finished transfer
        // shows as it is.
        viewModelScope.launch {
            runCatching { transferAccounts(accounts, to, mode, from) }.onFailure { showError(it.message ?: context.getString(AppStrings.loadFailed)) }
            sessions.reload()
        }
    }

    /** Saves [accounts] into [location]. */
    internal suspend fun saveAccounts(accounts: List<Account>, location: DatabaseLocation) {
        // MDBX targets get a new vault entry per account; other targets get a local row added with
        // id 0 in place of the source's id.
        accounts.forEach { account ->
            when (location) {
                is DatabaseLocation.MdbxLocation -> copyAccountTo(location, account)
                else -> repository.addAccount(account.copy(id = 0))
            }
        }
    }

    /** Removes the accounts [ids] from [location]. */
    internal suspend fun removeAccounts(location: DatabaseLocation, ids: List<Long>) {
        // The list is read before the removal, so a replacement selection is picked from accounts
        // that existed when the call began.
        val accounts = state.value.accounts
        ids.forEach { id ->
            when (location) {
                is DatabaseLocation.MdbxLocation -> removeAccountFrom(location, id)
                else -> repository.deleteAccount(id)
            }
        }
        // A removed selection passes to an account left; the collector sees no change when the repository has published already.
        if (accounts.any { it.id in ids }) state.update { s -> s.copy(selectedAccountId = s.selectedAccountId?.takeIf { it !in ids } ?: accounts.firstOrNull { it.id !in ids }?.id) }
    }

    /** The MDBX account store the vault sources read and write. */
    private val totpGenerator by lazy { TotpGenerator(SessionStoreFactory.create(context, PasswordDatabase.getInstance(context), SecurityManager(context))) }

    /**
     * Loads every Steam record of the vault's database and picks the one whose account id matches;
     * null when there is none, which makes callers return silently.
     */
    private suspend fun mdbxRecord(location: DatabaseLocation.MdbxLocation, id: Long): SteamAccountRecord? =
        totpGenerator.loadSteamRecords(location.databaseId).firstOrNull { it.account.id == id }

    /**
     * The account is renamed in the store of the source now shown: an MDBX vault through its
     * record, otherwise the local database.
     */
    private suspend fun renameAccountNow(id: Long, name: String) {
        val source = state.value.source
        if (source is DatabaseLocation.MdbxLocation) {
            val record = mdbxRecord(source, id) ?: return
            saveMdbxAccount(totpGenerator, source, record, record.account, name)
        } else renameLocalAccount(id, name)
    }

    /**
     * Wraps the account in a new record and keeps its displayName as the entry's name.
     */
    private suspend fun copyAccountTo(location: DatabaseLocation.MdbxLocation, account: Account) {
        saveMdbxAccount(totpGenerator, location, SteamAccountRecord(account, ""), account, account.displayName)
    }

    /**
     * Deletion goes by the record's entryId; an id with no record is ignored.
     */
    private suspend fun removeAccountFrom(location: DatabaseLocation.MdbxLocation, id: Long) {
        val record = mdbxRecord(location, id) ?: return
        removeMdbxAccount(totpGenerator, location, record.entryId)
    }

    /**
     * Accepts Accounts or numbers in the new order; anything else is dropped. Example: [Account id
     * 3, 5, "x"] gives [3, 5].
     */
    fun updateSortOrders(orders: List<*>) {
        val ids = orders.mapNotNull { (it as? Account)?.id ?: (it as? Number)?.toLong() }
        viewModelScope.launch(Dispatchers.IO) { SteamDatabase.getInstance(context).accountDao().reorder(ids) }
    }

    /** Copies [account]'s current Steam Guard code to the clipboard. */
    fun copyCode(account: Account) {
        // The code comes from the shared secret and the current Unix time in seconds (12_345_678
        // ms gives 12_345 s). If generation throws, nothing is copied and no message is shown.
        val code = runCatching { SteamCodeGenerator.generate(account.sharedSecret, System.currentTimeMillis() / 1000) }.getOrNull() ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(AppStrings.code_clip_label), code))
        // Schedules the clipboard to be cleared of this code later.
        ClipboardAutoClear.schedule(context, code)
        // The code itself becomes the page message, as a confirmation of what was copied.
        state.update { it.copy(message = code) }
    }

    // ── confirmations ────────────────────────────────────────────────────────────────────────────

    fun refreshConfirmations() {
        // Without a selected account nothing loads and no flag changes.
        val account = state.value.selectedAccount ?: return
        // The new load takes over, so a slower older load cannot overwrite it.
        confirmationsJob?.cancel()
        state.update { it.copy(isConfirmationsLoading = true, confirmationsError = null) }
        confirmationsJob = viewModelScope.launch {
            // Passes the current session, refreshSession as the way to get a fresh one, and the
            // confirmation fetch to ConfirmationRetry.retryWithFallback.
            val result = runCatching { withContext(Dispatchers.IO) { confirmation.risk.ConfirmationRetry.retryWithFallback(authenticatorService.current(account), ::refreshSession, confirmationService::getConfirmations) } }
            // runCatching also catches the cancellation thrown inside withContext; this check
            // throws it again so a cancelled load writes nothing.
            ensureActive()
            // A result for an account that is no longer selected is dropped. On failure the
            // previous list stays, with the error message or loadFailed.
            state.update { current ->
                if (current.selectedAccountId != account.id) current
                else current.copy(
                    isConfirmationsLoading = false,
                    isRefreshing = false,
                    confirmations = result.getOrDefault(current.confirmations),
                    confirmationsError = result.exceptionOrNull()?.let { it.message ?: context.getString(AppStrings.loadFailed) },
                )
            }
        }
    }

    /**
     * Same as refreshConfirmations, named for the error view's retry button.
     */
    fun retryConfirmations() = refreshConfirmations()

    fun toggleConfirmation(id: String) {
        // Adds the id when it is absent and removes it when present.
        state.update { it.copy(selectedConfirmationIds = if (id in it.selectedConfirmationIds) it.selectedConfirmationIds - id else it.selectedConfirmationIds + id) }
    }

    fun clearSelectedConfirmations() {
        state.update { it.copy(selectedConfirmationIds = emptySet()) }
    }

    fun acceptConfirmation(confirmation: SteamConfirmation) = answerConfirmations(listOf(confirmation), true)

    fun rejectConfirmation(confirmation: SteamConfirmation) = answerConfirmations(listOf(confirmation), false)

    /**
     * Ids that are not in the loaded list are ignored; if none match, answerConfirmations does
     * nothing.
     */
    fun acceptConfirmations(ids: Set<String>) = answerConfirmations(state.value.confirmations.filter { it.id in ids }, true)

    /**
     * Marks the ids busy until the answer returns, whatever the outcome.
     */
    private fun answerConfirmations(confirmations: List<SteamConfirmation>, accept: Boolean) {
        val account = state.value.selectedAccount ?: return
        if (confirmations.isEmpty()) return
        val ids = confirmations.map { it.id }.toSet()
        state.update { it.copy(busyConfirmationIds = it.busyConfirmationIds + ids) }
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { submitBatch(authenticatorService.current(account), ids.toList(), accept) } }
            // One timestamp is shared by every history entry of this batch.
            val now = System.currentTimeMillis()
            state.update { current ->
                val answered = result.isSuccess && (result.getOrNull()?.count ?: 0) > 0
                // The error is the exception's message; when no exception occurred it is null if
                // the batch was answered, or loadFailed if the count was zero.
                current.copy(
                    busyConfirmationIds = current.busyConfirmationIds - ids,
                    selectedConfirmationIds = current.selectedConfirmationIds - ids,
                    confirmations = if (answered) current.confirmations.filterNot { it.id in ids } else current.confirmations,
                    confirmationHistory = if (answered) confirmations.map { SteamConfirmationHistoryEntry(it, accept, now) } + current.confirmationHistory else current.confirmationHistory,
                    confirmationsError = result.exceptionOrNull()?.message ?: if (answered) null else context.getString(AppStrings.loadFailed),
                )
            }
            // One security-log event is written per confirmation, and only when the count is above
            // zero.
            if ((result.getOrNull()?.count ?: 0) > 0) {
                confirmations.forEach { logEvent(account, app.account.NotificationType.CONFIRMATION_ACTION, app.account.Severity.INFO, "${if (accept) "Confirmation allowed" else "Confirmation rejected"}: ${it.headline}", it.summary) }
            }
        }
    }

    // ── notifications ────────────────────────────────────────────────────────────────────────────

    fun refreshNotifications() {
        // The loading flag and a cleared error are set before the fetch, on the current
        // notifications of whichever account is shown.
        val account = state.value.selectedAccount ?: return
        state.update { it.copy(notifications = it.notifications.copy(isLoading = true, error = null)) }
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // The in-memory snapshot is the base for merging; after a restart the one
                    // stored for this steamId is used.
                    val previous = state.value.notifications.snapshot ?: loadSyncState(account)
                    // The new snapshot is saved before the UI update, so it is stored even if the
                    // account has been switched by then.
                    fetchSyncResult(authenticatorService.current(account), previous).also { saveSyncResult(account, it.first) }
                }
            }
            // Dropped for another account. On failure the old snapshot stays; a gift-fetch failure
            // is shown as giftError beside an otherwise fresh snapshot.
            state.update { current ->
                if (current.selectedAccountId != account.id) current
                else current.copy(
                    notifications = current.notifications.copy(
                        snapshot = result.getOrNull()?.first ?: current.notifications.snapshot,
                        isLoading = false,
                        error = result.exceptionOrNull()?.let { it.message ?: context.getString(AppStrings.loadFailed) },
                        giftError = result.getOrNull()?.second?.message,
                    ),
                )
            }
        }
    }

    /**
     * Marks the item read locally first, then saves it and tells the server; the server's failure
     * is ignored and the local mark stays.
     */
    fun markNotificationRead(id: String) {
        val account = state.value.selectedAccount ?: return
        val snapshot = state.value.notifications.snapshot ?: return
        val updated = markNotificationsRead(snapshot, setOf(id))
        // markNotificationsRead returns the same instance when nothing changed, so no save or
        // server call is made.
        if (updated === snapshot) return
        state.update { it.copy(notifications = it.notifications.copy(snapshot = updated)) }
        viewModelScope.launch(Dispatchers.IO) {
            saveSyncResult(account, updated)
            runCatching { settings.markNotificationsRead(authenticatorService.current(account), listOf(id)) }
        }
    }

    /** Answers a pending gift; a declined gift may carry a [note] to the sender. */
    fun answerGift(gift: SteamGiftItem, action: SteamGiftAction, note: String? = null) {
        // A gift without a sourceId cannot be answered and is ignored.
        val account = state.value.selectedAccount ?: return
        val giftId = gift.sourceId ?: return
        // The gift is marked as both selected and active while the answer is in flight.
        setGiftBusy(gift.id)
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { sendCode(authenticatorService.current(account), AuthRequestCode(gift.id, giftId), action, note) } }
            // On success the gift leaves the list and the count drops by one but not below zero (1
            // gives 0, 0 stays 0). The busy marker is reset whether or not the answer worked.
            state.update { current ->
                val snapshot = current.notifications.snapshot
                current.copy(
                    notifications = current.notifications.copy(
                        snapshot = if (result.isSuccess) snapshot?.copy(items = snapshot.items.filterNot { it.id == gift.id }, count = (snapshot.count - 1).coerceAtLeast(0)) else snapshot,
                        giftError = result.exceptionOrNull()?.message,
                        state = steam.notifications.domain.SteamNotificationState(),
                    ),
                )
            }
        }
    }

    /**
     * Both ids are set to the gift's id, which the answer clears by resetting the state.
     */
    private fun setGiftBusy(id: Long) {
        state.update { it.copy(notifications = it.notifications.copy(state = steam.notifications.domain.SteamNotificationState(selectedItemId = id, activeEventId = id))) }
    }

    // ── trade offers ─────────────────────────────────────────────────────────────────────────────

    fun loadTradeOffers(language: String) = refreshTradeOffers(language)

    /**
     * The tab is bound to the account whose offers are loading, before the result arrives.
     */
    fun refreshTradeOffers(language: String) {
        val account = state.value.selectedAccount ?: return
        state.update { it.copy(tradeOffers = it.tradeOffers.copy(accountId = account.id, isLoading = true, error = null)) }
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { tradeRepository.offers(authenticatorService.current(account), language) } }
            // On failure the previous offers stay and the error is shown.
            state.update { current ->
                if (current.selectedAccountId != account.id) current
                else current.copy(tradeOffers = current.tradeOffers.copy(offers = result.getOrDefault(current.tradeOffers.offers), isLoading = false, error = result.exceptionOrNull()?.message))
            }
        }
    }

    /**
     * Accepts or declines (a sent offer: cancels) [offer]. An accepted offer that waits on a mobile
     * confirmation is confirmed here at once.
     */
    fun respondToTradeOffer(offer: SteamTradeOffer, accept: Boolean, onResult: (Result<TradeOfferActionResult>) -> Unit = {}) {
        // Without a selected account nothing happens and onResult is never called.
        val account = state.value.selectedAccount ?: return
        // Accepting always gives ACCEPT; otherwise a received offer is declined and a sent one is
        // cancelled.
        val action = when { accept -> OfferAction.ACCEPT; offer.isIncoming -> OfferAction.DECLINE; else -> OfferAction.CANCEL }
        state.update { it.copy(tradeOffers = it.tradeOffers.copy(busyOfferIds = it.tradeOffers.busyOfferIds + offer.id())) }
        viewModelScope.launch {
            // One session serves both the answer and the follow-up confirmation request.
            val session = authenticatorService.current(account)
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    importEntries(session, offer, action).also { answer ->
                        if (answer.success && answer.requiresMobileConfirmation) requestAuthCode(session, offer.id())
                    }
                }
            }
            // The offer leaves the list only when the answer reports success. The error shows the
            // exception's message, or else the answer's own message, even on success.
            state.update { current ->
                val ui = current.tradeOffers
                current.copy(
                    tradeOffers = ui.copy(
                        busyOfferIds = ui.busyOfferIds - offer.id(),
                        offers = if (result.getOrNull()?.success == true) ui.offers.filterNot { it.id() == offer.id() } else ui.offers,
                        error = result.exceptionOrNull()?.message ?: result.getOrNull()?.message,
                    ),
                )
            }
            // Called after the state update, on viewModelScope's main dispatcher.
            onResult(result)
        }
    }

    // ── inventory and market ─────────────────────────────────────────────────────────────────────

    /** Reloads the inventory (games, and the stacks of the chosen game) in [language]. */
    fun setLanguage(language: String) = refreshInventory(language)

    /** Reloads the market listings. */
    fun setLanguage2(language: String) = refreshMarket()

    /**
     * The old game's stacks are cleared before the reload so they never show under the new game.
     */
    fun selectInventoryGame(game: SteamInventoryGame, language: String) {
        state.update { it.copy(inventoryMarket = it.inventoryMarket.copy(selectedGame = game, stacks = emptyList())) }
        refreshInventory(language)
    }

    /** The inventory language last asked for (Steam's language names, e.g. "schinese"). */
    private var inventoryLanguage = "english"

    /**
     * Reloads with the language last used.
     */
    fun refreshInventory() = refreshInventory(inventoryLanguage)

    private fun refreshInventory(language: String) {
        // The language is remembered even when no account is selected and nothing loads.
        inventoryLanguage = language
        val account = state.value.selectedAccount ?: return
        state.update { it.copy(inventoryMarket = it.inventoryMarket.copy(accountId = account.id, isInventoryLoading = true, inventoryError = null)) }
        viewModelScope.launch {
            val session = authenticatorService.current(account)
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // Games are loaded first, because the game whose stacks are loaded is chosen
                    // from them.
                    val games = ownerStore.games(session)
                    // The chosen game is kept if it is still listed under the same appId and
                    // contextId, else the first game; with no games, no stacks are loaded.
                    val game = state.value.inventoryMarket.selectedGame?.takeIf { chosen -> games.any { it.appId == chosen.appId && it.contextId == chosen.contextId } } ?: games.firstOrNull()
                    // The wallet is fetched only once per tab state; a failed wallet fetch leaves
                    // it null without failing the load.
                    val wallet = state.value.inventoryMarket.wallet ?: runCatching { ownerStore.wallet(session) }.getOrNull()
                    Triple(games, game, wallet) to (game?.let { ownerStore.inventory(session, it, language) }.orEmpty())
                }
            }
            // Dropped for another account. On failure every previous value stays and only the
            // error and the loading flag change.
            state.update { current ->
                if (current.selectedAccountId != account.id) return@update current
                val (meta, stacks) = result.getOrNull() ?: (Triple(current.inventoryMarket.games, current.inventoryMarket.selectedGame, current.inventoryMarket.wallet) to current.inventoryMarket.stacks)
                current.copy(inventoryMarket = current.inventoryMarket.copy(games = meta.first, selectedGame = meta.second, wallet = meta.third, stacks = stacks, isInventoryLoading = false, inventoryError = result.exceptionOrNull()?.message))
            }
        }
    }

    /**
     * Loads the listings apart from the inventory, with its own flag and error.
     */
    fun refreshMarket() {
        val account = state.value.selectedAccount ?: return
        state.update { it.copy(inventoryMarket = it.inventoryMarket.copy(accountId = account.id, isMarketLoading = true, marketError = null)) }
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { ownerStore.listings(authenticatorService.current(account)) } }
            state.update { current ->
                if (current.selectedAccountId != account.id) current
                else current.copy(inventoryMarket = current.inventoryMarket.copy(listings = result.getOrDefault(current.inventoryMarket.listings), isMarketLoading = false, marketError = result.exceptionOrNull()?.message))
            }
        }
    }

    /** The price quote and the user's listings of [stack], for the sell sheet. */
    suspend fun priceData(stack: InventoryItemStack): MarketPriceData? {
        // Needs the wallet from an inventory load; without it there is no quote and null is
        // returned.
        val account = state.value.selectedAccount ?: return null
        val wallet = state.value.inventoryMarket.wallet ?: return null
        return withContext(Dispatchers.IO) { fetchPriceData(authenticatorService.current(account), stack, wallet) }
    }

    /** Sells [entries]; with [autoConfirm] the sale confirmations are accepted at once. */
    suspend fun sell(entries: List<BatchSellEntry>, autoConfirm: Boolean): SteamSellOutcome? {
        // A failure in sellEntries reaches the caller and skips both refreshes; on success
        // inventory and listings are reloaded in the background.
        val account = state.value.selectedAccount ?: return null
        val outcome = withContext(Dispatchers.IO) { sellEntries(authenticatorService.current(account), entries, autoConfirm) }
        refreshInventory()
        refreshMarket()
        return outcome
    }

    /** Cancels [listings]; returns the ids still live afterwards. */
    suspend fun cancelListings(listings: List<MarketListing>): BatchOutcome? {
        // Each removal failure is ignored so the others still run; checkListings then reports
        // which listings are still live.
        val account = state.value.selectedAccount ?: return null
        val session = authenticatorService.current(account)
        val outcome = withContext(Dispatchers.IO) {
            listings.forEach { runCatching { ownerStore.removeListing(session, it.listingId) } }
            checkListings(session, listings)
        }
        refreshMarket()
        return outcome
    }

    // ── helpers of the private jobs below ────────────────────────────────────────────────────────

    private fun setLoading(loading: Boolean) = state.update { it.copy(isLoading = loading) }

    /**
     * Sets the page-wide error, which is shared by every section that calls it.
     */
    private fun showError(message: String) = state.update { it.copy(error = message) }

    /**
     * A result is current only while its fingerprint is the newest one for the account and the
     * account is still published.
     */
    private fun isCurrentRequest(accountId: Long, fingerprint: Long): Boolean =
        requests[accountId] == fingerprint && state.value.accounts.any { it.id == accountId }

    /** Why [account] cannot be asked about its sign-ins, or null when it can. */
    private fun requestedLogin(account: Account): String? = when {
        // The session is checked first: a logged-out account with no refresh token reports the
        // session message even when its secret is blank too.
        !account.isLoggedIn() && account.refreshToken.isNullOrBlank() -> context.getString(AppStrings.steam_health_detail_session)
        account.sharedSecret.isBlank() -> context.getString(AppStrings.steam_health_detail_shared_secret)
        else -> null
    }

    /** The account with a live session (refreshed through the session repository), or null. */
    private suspend fun refreshSession(account: Account): Account? =
        runCatching { sessions.ensureSession(account, false) }.getOrNull()?.takeIf { it.isLoggedIn() }?.also(authenticatorService::remember)

    /**
     * Returns the account's pending sign-ins, or null.
     */
    private fun checkSession(auth: Account): List<SteamPendingLogin>? = authenticatorService.pendingLogins(auth)

    /** Approves ([approve]) or denies a pending sign-in of [account]; [onDone] gets the failure, or null. */
    fun answerPendingLogin(account: Account, login: SteamPendingLogin, approve: Boolean, onDone: (Throwable?) -> Unit = {}) {
        // On success the sign-in leaves the list by clientId and is logged, approvals as WARNING
        // and denials as INFO. onDone always gets the failure or null.
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { updateEntry(authenticatorService.current(account), login, approve) } }
                .onSuccess { state.update { it.copy(pendingLogins = it.pendingLogins.filterNot { p -> p.clientId == login.clientId }) } }
                .onSuccess { logEvent(account, app.account.NotificationType.SESSION_CHANGED, if (approve) app.account.Severity.WARNING else app.account.Severity.INFO, "${if (approve) "Sign-in approved" else "Sign-in denied"}: ${login.deviceName}", login.ip) }
                .onFailure { showError(it.message ?: context.getString(AppStrings.loadFailed)) }
                .also { onDone(it.exceptionOrNull()) }
        }
    }

    /**
     * The sign-in that a scanned Steam login QR code ([payload]: `https://s.team/q/<version>/<client id>`) names, as
     * [account]'s authenticator reads it; [answerPendingLogin] answers it.
     */
    suspend fun scannedLogin(account: Account, payload: String): SteamPendingLogin {
        // An invalid payload throws with the invalid-code message before any network call.
        val code = steam.scanner.ui.SteamQrPayloadValidator.checkPayload(payload) ?: error(context.getString(AppStrings.steam_qr_invalid_code))
        // Without a live session this throws with the reason requestedLogin gives, or the no-token
        // message.
        val auth = refreshSession(account) ?: error(requestedLogin(account) ?: context.getString(AppStrings.steam_qr_no_token))
        // The version read from the QR code replaces the one in the session info, since
        // answerPendingLogin sends it back.
        return withContext(Dispatchers.IO) { authenticatorService.sessionInfo(auth.accessToken.orEmpty(), code.clientId) }.copy(version = code.version)
    }

    /** Writes an answer given through the authenticator to the security log. */
    private fun logEvent(account: Account, type: app.account.NotificationType, severity: app.account.Severity, summary: String, detail: String? = null) {
        // A failed write to the security log is dropped, so logging never fails the action that
        // caused it.
        viewModelScope.launch(Dispatchers.IO) { runCatching { securityEvents.addEvent(account.id, type, severity, summary, detail) } }
    }

    /** Signs [device] out of [account]; [permanent] also forgets it. */
    fun revokeDevice(account: Account, device: SteamAuthorizedDevice, permanent: Boolean) {
        // On success the device leaves the list by tokenId and the revocation is logged as a
        // WARNING.
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { deleteEntry(authenticatorService.current(account), device, permanent) } }
                .onSuccess { state.update { it.copy(devices = it.devices.filterNot { d -> d.tokenId == device.tokenId }) } }
                .onSuccess { logEvent(account, app.account.NotificationType.DEVICE_CHANGED, app.account.Severity.WARNING, "Device signed out: ${device.description}") }
                .onFailure { showError(it.message ?: context.getString(AppStrings.loadFailed)) }
        }
    }

    /**
     * Stores the snapshot under the account's steamId.
     */
    private suspend fun SharedPrefsSnapshotStore.saveNotificationSnapshot(steamId: String, snapshot: NotificationSnapshot) = save(steamId, snapshot)

    /**
     * Null when no snapshot is stored for this steamId.
     */
    private suspend fun SharedPrefsSnapshotStore.loadSnapshot(steamId: String): NotificationSnapshot? = load(steamId)

    /**
     * Forwards to authenticatorService.answer with the sign-in's clientId and version.
     */
    private fun AccountRepository.updateEntry(account: Account, clientId: Long, version: Int, approve: Boolean) =
        authenticatorService.answer(account, clientId, version, approve)

    /**
     * Forwards to authenticatorService.revoke.
     */
    private fun AccountRepository.deleteEntry(account: Account, device: SteamAuthorizedDevice, permanent: Boolean) =
        authenticatorService.revoke(account, device, permanent)

    /**
     * Forwards to respond with the chosen action.
     */
    private fun SteamTradeRepository.importEntries(account: Account, offer: SteamTradeOffer, action: OfferAction) = respond(account, offer, action)

    /**
     * Sends the gift id held in the request code with the action and the optional note.
     */
    private fun SteamGiftService.sendCode(account: Account, code: AuthRequestCode, action: SessionActionType, note: String?) = answer(account, code.giftId, action, note)

    /**
     * Forwards to holdsAuthenticator.
     */
    private fun SteamAuthSessions.uploadPayload(steamId: String, language: String, accessToken: String?, deviceId: String) =
        holdsAuthenticator(steamId, language, accessToken, deviceId)

    companion object {
        // The ViewModel keeps the application context, not the caller's, so it never holds on to
        // an Activity.
        fun factory(context: Context): ViewModelProvider.Factory {
            val appContext = context.applicationContext
            return object : ViewModelProvider.Factory {
                /**
                 * The factory builds this type whatever modelClass asks for, so the cast is
                 * unchecked.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SteamSessionViewModel(appContext) as T
            }
        }
    }

	/**
	 * Loads the pending sign-ins of an account. With force false it also drives isLoading and
	 * shows errors; a result whose fingerprint is no longer the newest is dropped.
	 */
	private suspend fun refreshAccountsJob(force: Boolean, accountId: Account, snapshotFingerprint: Long) {
   if (!force) {
            setLoading(true)
        }
   // Any reason from requestedLogin fails the load before a network call is made.
   val result = runCatching {
    requestedLogin(accountId)?.let { message ->
      error(message)
                }

    // If requestedLogin gives no reason here, the exception has no message and loadFailed is
    // shown.
    val auth = refreshSession(accountId)
        ?: throw IllegalStateException(requestedLogin(accountId))
   // Returns the pending sign-ins, or null.
   withContext(Dispatchers.IO) {
       checkSession(auth)
   }
  }
			// Null on failure or a null answer, and the listed sign-ins then stay as they were.
			val loggedOut = result.getOrNull()
            if (loggedOut != null) {
                if (isCurrentRequest(accountId.id, snapshotFingerprint)) {
                    // Logins that were already listed keep the time they were first seen.
                    val previousLastSeen = state.value.pendingLogins.associate { it.clientId to it.detectedAtMillis }
                    // Example: listed {11 at 1000}, new list [11, 12], now 5000: 11 keeps 1000 and
                    // 12 gets 5000.
                    val now = System.currentTimeMillis()
                    // Written by direct assignment, not update.
                    state.value = state.value.copy(
                        pendingLogins = loggedOut.map { pending ->
                            pending.copy(detectedAtMillis = previousLastSeen[pending.clientId] ?: now)
                        }
                    )
                }
            }
            // Errors are shown only for a non-forced load that is still the newest.
            if (result.isFailure && isCurrentRequest(accountId.id, snapshotFingerprint) && !force) {
	            showError(
                    result.exceptionOrNull()?.message ?: context.getString(AppStrings.loadFailed)
                )
        }
        // A load that was superseded leaves the loading flag to the newer one.
        if (!force && isCurrentRequest(accountId.id, snapshotFingerprint)) {
            setLoading(false)
        }
	}
    /**
     * Merges the fetched base snapshot with the previous one, then fills its items with the gifts;
     * the pair's second part is the gift-fetch failure, if any.
     */
    private suspend fun fetchSyncResult(accountId: Account, previousSnapshot: NotificationSnapshot?): Pair<NotificationSnapshot, Throwable?> {
     val baseSnapshot = settings.fetchSnapshotPart(accountId)
     val mergedShortcuts = shortcuts.fetch(accountId, baseSnapshot, previousSnapshot)
     // Gifts are fetched only when the merged count is above zero; otherwise the items become an
     // empty list.
     val giftsResult = if (mergedShortcuts.count > 0) {
        runCatching {
            giftService.fetchGifts(accountId)
        }
      } else {
            Result.success(emptyList())
        }
    // On failure the items of the previous snapshot are kept.
    return mergedShortcuts.copy(
        items = giftsResult.getOrNull() ?: previousSnapshot?.items.orEmpty()
    ) to giftsResult.exceptionOrNull()
  }

    /**
     * Snapshots are keyed by steamId, so accounts never share one.
     */
    private suspend fun saveSyncResult(accountId: Account, snapshot: NotificationSnapshot) {
      preferences.saveNotificationSnapshot(accountId.steamId, snapshot)
    }

    /**
     * Null when no snapshot is stored for this steamId.
     */
    private suspend fun loadSyncState(accountId: Account) =
        preferences.loadSnapshot(accountId.steamId)

    /**
     * Asks the trade repository for the confirmation that an accepted offer waits on, by offer id.
     */
    private suspend fun requestAuthCode(account: Account, code: String) =
       tradeRepository.requestAuthCode(account, code)

    /**
     * Forwards the vault's databaseId to awaitDelay.
     */
    private suspend fun awaitSessionDelay(challenge: TotpGenerator, refreshToken: DatabaseLocation.MdbxLocation) =
          challenge.awaitDelay(refreshToken.databaseId)

    /**
     * Forwards to authenticatorService.clear for this account.
     */
    private suspend fun clearCachedSession(accountId: Account) =
        authenticatorService.clear(accountId)

    /**
     * Sends the confirmation ids with accept or reject through confirmationService.
     */
    private suspend fun submitBatch(accountId: Account, accessToken: List<*>, titleResId: Boolean) =
        batchService.submit(accountId, accessToken, titleResId)

  /**
   * Resolves to the SteamGiftService extension of the same name, which answers the gift.
   */
  private suspend fun sendCode(account: Account, requestCode: AuthRequestCode, sessionActionType: SessionActionType, response: String?) =
    giftService.sendCode(account, requestCode, sessionActionType, response)

    /**
     * Passes the sign-in's clientId and version, which the answer needs, to the repository
     * extension.
     */
    private suspend fun updateEntry(statusInfo: Account, authState: SteamPendingLogin, devices: Boolean) =
        repository.updateEntry(statusInfo, authState.clientId, authState.version, devices)

  /**
   * Forwards to the repository extension that revokes the device.
   */
  private suspend fun deleteEntry(secretFile: Account, statusInfo: SteamAuthorizedDevice, dbLocation: Boolean) =
       repository.deleteEntry(secretFile, statusInfo, dbLocation)

    /**
     * Forwards to the trade repository extension that answers the offer.
     */
    private suspend fun importEntries(
              response: Account,
    sessionToken: SteamTradeOffer,
    text: OfferAction
  ) = tradeRepository.importEntries(response, sessionToken, text)

 /**
  * Passes the account's token and the device's deviceId on to uploadPayload.
  */
 private suspend fun readEntries(accountId: String, context: String, phoneId: Account, device: SteamDeviceInfo) =
      ruleRepository.uploadPayload(
                accountId,
                context,
                phoneId.token,
                device.deviceId
      )


}
