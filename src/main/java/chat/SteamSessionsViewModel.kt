package chat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.chat.ChatClient
import app.error.SteamCmClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.SteamSessionRepository
import session.ChatEventSink
import session.SessionHelper
import steam.chat.ChatDeliveryState
import steam.chat.ChatMessage
import steam.chat.ChatRepository
import steam.chat.DrabeRixSessionsSnapshot
import steam.chat.GameItem
import java.util.UUID
import account.sessions.ChatRealtimeController
import account.sessions.DrabeRixUiState
import app.chat.ChatCache
import app.chat.DrabeRixOutbox
import app.chat.SessionGateway
import steam.chat.normalizeBody
import steam.chat.ChatMessages
import steam.chat.ChatSnapshot

/** The direct chat state under the name the chat screen's parts use. */
typealias SteamSessionsUiState = DrabeRixUiState

/**
 * The direct Steam chat of the account the chat screen binds: loads its sessions and the open
 * thread over the Web API, sends messages, and while the screen is in the foreground follows the
 * account's realtime chat connection for incoming messages and typing.
 */
class SteamSessionsViewModel(
    private val gateway: SteamFriendMessagesGateway,
    realtime: ChatRepository?,
    private val cache: ChatCache,
    private val sessions: ChatEventSink? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    // The outbox of messages being sent: each is queued before it is sent, and one that fails to reach Steam stays
    // queued to be sent again when its thread opens.
    private val outbox: SessionGateway? = null,
) : ViewModel() {
    private val state = MutableStateFlow(DrabeRixUiState())
    val uiState: StateFlow<DrabeRixUiState> = state.asStateFlow()

    private var account: Account? = null
    private var threadJob: Job? = null
    private var generation = 0L

    // The realtime connection of the bound account: runs while the screen is in the foreground,
    // folds its events into the state, keeps the cache, and asks for a reload after new sessions.
    private val realtimeController = ChatRealtimeController(
        scope = viewModelScope,
        source = realtime,
        cache = cache,
        gateway = outbox,
        ioDispatcher = ioDispatcher,
        nowMillis = System::currentTimeMillis,
        state = { state.value },
        updateState = { state.value = it },
        acknowledge = { acc, partner -> acknowledge(acc, partner) },
        reconcile = ::refreshSessions,
    )

    /** Binds [newAccount] (null: nothing), reloading the sessions when the account changed. */
    fun bindAccount(newAccount: Account?) {
        val same = newAccount?.id == account?.id && newAccount?.steamId == account?.steamId
        account = newAccount
        if (same && state.value.sessions != null) return
        generation++
        threadJob?.cancel()
        state.value = DrabeRixUiState(accountId = newAccount?.steamId.orEmpty())
        realtimeController.switchAccount(newAccount?.takeIf { !it.accessToken.isNullOrBlank() }, newAccount?.let { "${it.id}:${it.steamId}" }.orEmpty())
        if (newAccount == null) return
        val current = generation
        viewModelScope.launch {
            val cached = withContext(ioDispatcher) { cache.loadSessions(newAccount.steamId) }
            if (current == generation && cached != null && state.value.sessions == null) state.update { it.copy(sessions = cached) }
        }
        refreshSessions()
    }

    fun refreshSessions() {
        val acc = account ?: return
        val current = generation
        state.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.fetchSessions(it) } }
            if (current != generation) return@launch
            result.getOrNull()?.let { snapshot -> withContext(ioDispatcher) { cache.saveSessions(acc.steamId, snapshot) } }
            state.update { old ->
                result.fold(
                    onSuccess = { snapshot -> old.copy(sessions = snapshot.withOpenRead(old.openSteamId), isLoading = false) },
                    onFailure = { error -> old.copy(isLoading = false, error = error.message ?: error.toString()) },
                )
            }
        }
    }

    /** Opens the thread with [steamId]: its unread count is cleared and its recent messages load. */
    fun openThread(steamId: String) {
        val acc = account
        threadJob?.cancel()
        realtimeController.clearSender(state.value.selectedPartnerSteamId)
        state.update {
            it.copy(
                selectedPartnerSteamId = steamId,
                thread = ChatSnapshot(it.accountId, steamId),
                moreAvailable = false,
                isThreadLoading = acc != null,
                sessions = it.sessions?.withOpenRead(steamId),
            )
        }
        if (acc == null) return
        val current = generation
        threadJob = viewModelScope.launch {
            val cached = withContext(ioDispatcher) { cache.load(acc.steamId, steamId) }
            if (cached != null) state.update { old -> old.withThreadMessages(steamId, cached.messages) }
            val result = runCatching { call(acc) { gateway.fetchRecent(it, steamId) } }
            if (current != generation || state.value.openSteamId != steamId) return@launch
            state.update { old ->
                result.fold(
                    onSuccess = { page -> old.withThreadMessages(steamId, page.messages).copy(moreAvailable = page.moreAvailable, isThreadLoading = false) },
                    onFailure = { error -> old.copy(isThreadLoading = false, error = error.message ?: error.toString()) },
                )
            }
            if (result.isSuccess) acknowledge(acc, steamId)
            result.getOrNull()?.let { page -> recoverOutbox(acc, steamId, page.messages) }
        }
    }

    /**
     * The outbox's messages to [partner] that were not sent when last tried: one that Steam's thread holds since is
     * done; the others show in the thread, and those that may be tried again are sent again.
     */
    private suspend fun recoverOutbox(acc: Account, partner: String, remote: List<ChatMessage>) {
        val box = outbox ?: return
        val recovered = runCatching { withContext(ioDispatcher) { box.recoverOutbox(acc, partner, null) } }.getOrDefault(emptyList())
        for ((message, _) in recovered) {
            val echoed = remote.any { it.senderSteamId == acc.steamId && it.remoteTime >= message.remoteTime && normalizeBody(it.body) == normalizeBody(message.body) }
            if (echoed) {
                runCatching { withContext(ioDispatcher) { box.complete(message.clientId) } }
                continue
            }
            state.update { it.withThreadMessages(partner, listOf(message)) }
            if (message.state == ChatDeliveryState.QUEUED || message.state == ChatDeliveryState.FAILED_RETRYABLE) deliver(acc, partner, message, true)
        }
    }

    /** Marks the thread with [partner] read on Steam up to its latest message; a failure only leaves it unread there. */
    private fun acknowledge(acc: Account, partner: String) {
        val latest = state.value.thread?.takeIf { it.partnerSteamId == partner }?.messages?.maxOfOrNull { it.remoteTime } ?: 0L
        if (latest == 0L) return
        viewModelScope.launch { runCatching { call(acc) { gateway.acknowledge(it, partner, latest) } } }
    }

    fun closeThread() {
        threadJob?.cancel()
        realtimeController.clearSender(state.value.selectedPartnerSteamId)
        state.update { it.copy(selectedPartnerSteamId = null, thread = null, moreAvailable = false, isThreadLoading = false) }
    }

    /** Sends [text] to the open thread; the message shows at once as sending, then as sent or failed. */
    fun sendMessage(text: String) {
        val acc = account ?: return
        val partner = state.value.openSteamId ?: return
        val body = text.trim()
        if (body.isEmpty()) return
        val clientId = UUID.randomUUID().toString()
        val local = ChatMessage(partner, acc.steamId, 0L, Int.MAX_VALUE, body, ChatDeliveryState.SENDING, clientId, System.currentTimeMillis(), null)
        state.update { it.withThreadMessages(partner, listOf(local)).copy(isSending = true) }
        viewModelScope.launch {
            val queued = outbox?.let { box -> runCatching { withContext(ioDispatcher) { box.enqueue(acc, local, partner) } }.isSuccess } == true
            deliver(acc, partner, local, queued)
        }
    }

    /**
     * Sends [local]; when it is [queued] in the outbox its entry is claimed first (one that is not due again stays as
     * it is), then done on success, failed for good when Steam refuses it, and left to be tried again on any other failure.
     */
    private suspend fun deliver(acc: Account, partner: String, local: ChatMessage, queued: Boolean) {
        val clientId = local.clientId
        val box = outbox?.takeIf { queued }
        if (box != null && runCatching { withContext(ioDispatcher) { box.claim(clientId, false) } }.isFailure) return
        state.update { it.withThreadMessages(partner, listOf(local.copy(state = ChatDeliveryState.SENDING))).copy(isSending = true) }
        val result = runCatching { call(acc) { gateway.send(it, partner, local.body) } }
        box?.let {
            val error = result.exceptionOrNull()
            runCatching {
                withContext(ioDispatcher) {
                    when {
                        error == null -> box.complete(clientId)
                        refused(error) -> box.terminalFailure(clientId, error?.message.orEmpty())
                        else -> box.retry(clientId, error?.message ?: error.toString())
                    }
                }
            }
        }
        val settled = result.fold(
            onSuccess = { sent -> sent.copy(clientId = clientId) },
            onFailure = { local.copy(state = if (refused(it)) ChatDeliveryState.FAILED_PERMANENT else ChatDeliveryState.FAILED_RETRYABLE) },
        )
        state.update { old ->
            old.withThreadMessages(partner, listOf(settled)).copy(
                isSending = false,
                error = result.exceptionOrNull()?.let { it.message ?: it.toString() } ?: old.error,
                sessions = result.getOrNull()?.let { sent -> old.sessions?.withMessage(sent) } ?: old.sessions,
            )
        }
        state.value.thread?.takeIf { it.partnerSteamId == partner }?.let { thread ->
            withContext(ioDispatcher) { cache.save(acc.steamId, partner, thread) }
        }
    }

    /** Steam answered and refused the message (an EResult), so sending it again would fail the same way. */
    private fun refused(error: Throwable?): Boolean = error is steam.ApiException && error.resultCode != null

    fun clearError() {
        state.update { it.copy(error = null) }
    }

    /** The realtime connection runs only while the screen is in the foreground. */
    fun setForeground(value: Boolean) {
        realtimeController.setActive(value)
    }

    /** Runs [block] with a working session, once more with a new login when the first try fails. */
    private suspend fun <T> call(acc: Account, block: (Account) -> T): T = withContext(ioDispatcher) {
        val resolved = SessionHelper.resolve(sessions, acc, false)
        try {
            block(resolved)
        } catch (error: steam.ApiException) {
            if (error.statusCode != 401 && error.statusCode != 403) throw error
            block(SessionHelper.resolve(sessions, acc, true))
        }
    }

    private fun DrabeRixUiState.withThreadMessages(partner: String, incoming: List<ChatMessage>): DrabeRixUiState {
        if (selectedPartnerSteamId != partner) return this
        val base = thread?.takeIf { it.partnerSteamId == partner } ?: ChatSnapshot(accountId, partner)
        return copy(thread = base.copy(messages = ChatMessages.mergeMessages(base.messages, incoming), fetchedAt = System.currentTimeMillis()))
    }

    private fun DrabeRixSessionsSnapshot.withOpenRead(steamId: String?): DrabeRixSessionsSnapshot =
        if (steamId == null) this else copy(sessions = sessions.map { if (it.steamId == steamId) it.copy(unreadCount = 0) else it })

    private fun DrabeRixSessionsSnapshot.withMessage(message: ChatMessage): DrabeRixSessionsSnapshot {
        val existing = sessions.firstOrNull { it.steamId == message.partnerSteamId } ?: GameItem(message.partnerSteamId)
        val updated = existing.copy(lastMessage = message.text, lastMessageTime = maxOf(existing.lastMessageTime, message.remoteTime))
        return copy(sessions = listOf(updated) + sessions.filter { it.steamId != message.partnerSteamId })
    }

    override fun onCleared() {
        realtimeController.setActive(false)
        super.onCleared()
    }

    companion object {
        /** The view model of the app's Steam sessions: Web API calls, the realtime CM client and the chat cache. */
        fun factory(context: Context): ViewModelProvider.Factory {
            val appContext = context.applicationContext
            val sessions = SteamSessionRepository.getInstance(appContext).getSessionProvider()
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SteamSessionsViewModel(SteamFriendMessagesGateway(), ChatClient(SteamCmClient(), sessions), ChatCache.create(appContext), sessions, outbox = DrabeRixOutbox.create(appContext)) as T
            }
        }
    }
}
