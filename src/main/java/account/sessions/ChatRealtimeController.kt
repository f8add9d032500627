/*
 * Keeps a realtime chat subscription running for the current account and turns each incoming
 * envelope into UI state through the session tracker. Incoming messages are merged into the
 * per-partner cache on the IO dispatcher under a mutex, and the account's own messages are matched
 * through the gateway. Acknowledgements, an authoritative reconcile and typing expiry are each
 * debounced through cancellable jobs. setActive and switchAccount cancel pending work and restart
 * the subscription, which runs only while active with both an account and a repository. Delayed
 * jobs recheck that the captured account and key are still current before touching state.
 */
package account.sessions

import app.account.Account
import app.chat.ChatCache
import app.chat.SessionGateway
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import steam.chat.ChatMessages
import steam.chat.ChatRepository
import steam.chat.ChatSnapshot
import steam.chat.Envelope

internal class ChatRealtimeController(
    private val scope: CoroutineScope,
    private val source: ChatRepository?,
    private val cache: ChatCache,
    private val gateway: SessionGateway?,
    private val ioDispatcher: CoroutineDispatcher,
    private val nowMillis: () -> Long,
    private val state: () -> DrabeRixUiState,
    private val updateState: (DrabeRixUiState) -> Unit,
    private val acknowledge: (Account, String) -> Unit,
    private val reconcile: () -> Unit,
) {
    private val sessionTracker = ChatSessionTracker()
    // Serializes the cache updates made for incoming realtime messages.
    private val stateMutex = Mutex()
    /**
     * Holds the collector of the current subscription; effectTimerJob holds the single pending
     * debounced reconcile.
     */
    private var reconcileJob: Job? = null
    private var effectTimerJob: Job? = null
    /**
     * Keyed by partner steam id, so each partner has at most one pending expiry or acknowledgement
     * at a time.
     */
    private val expiryJobs = mutableMapOf<String, Job>()
    private val ackJobs = mutableMapOf<String, Job>()
    private var account: Account? = null
    private var accountKey = ""
    private var active = false

    fun setActive(value: Boolean) {
        // Repeated calls with the same value return here, so they do not restart the subscription.
        if (active == value) return
        active = value
        if (!value) cancelJobs(clearPresence = true)
        restartReconcile()
    }

    fun clearSender(steamId: String?) {
        if (steamId == null) return
        // Cancelling the pending jobs stops a later timer from re-acting on a sender already
        // cleared here.
        expiryJobs.remove(steamId)?.cancel()
        ackJobs.remove(steamId)?.cancel()
        updateState(state().copy(typingSteamIds = state().typingSteamIds - steamId))
    }

    fun switchAccount(value: Account?, accountKey: String) {
        cancelJobs(clearPresence = true)
        // Dropping tracked sessions keeps the previous account's data out of later reduce calls;
        // the key is stored before the restart so the new job captures it.
        sessionTracker.clear()
        account = value
        this.accountKey = accountKey
        restartReconcile()
    }

    fun hasSource(): Boolean = source != null

    private fun restartReconcile() {
        // The old collector is cancelled before any new one starts, so two subscriptions never
        // feed state together.
        reconcileJob?.cancel()
        reconcileJob = null
        val value = account
        val repository = source
        if (!active || value == null || repository == null) {
            updateState(state().copy(realtimeConnected = false))
            return
        }
        // Captured so that owned() turns false once switchAccount stores a different account or
        // key.
        val owner = accountKey
        reconcileJob = scope.launch {
            // True while the subscription still belongs to the current account and key.
            val owned = { account?.id == value.id && account?.steamId == value.steamId && accountKey == owner }
            try {
                repository.subscribe(value).collect { envelope ->
                    if (!owned()) return@collect
                    val effect = sessionTracker.reduce(state(), envelope, value.steamId, nowMillis())
                    updateState(effect.state)
                    effect.message?.let { message ->
                        val selected = effect.state
                        // Reuses the open thread only when both the selection and the thread match
                        // the message's partner; otherwise the cached or an empty snapshot is
                        // used.
                        val thread = selected.thread?.takeIf {
                            selected.selectedPartnerSteamId == message.partnerSteamId &&
                                it.partnerSteamId == message.partnerSteamId
                        }
                        scope.launch(ioDispatcher) {
                            // The load, merge and save run as one step, so two messages for the
                            // same partner cannot both load the old snapshot and overwrite each
                            // other.
                            stateMutex.withLock {
                                val cached = cache.load(value.steamId, message.partnerSteamId)
                                // Prefer the open thread, then the cached one, else start an empty one.
                                val base = thread ?: cached ?: ChatSnapshot(value.steamId, message.partnerSteamId, emptyList(), false, nowMillis())
                                cache.save(
                                    value.steamId,
                                    message.partnerSteamId,
                                    base.copy(messages = ChatMessages.mergeMessages(base.messages, listOf(message)), fetchedAt = nowMillis()),
                                )
                                selected.sessions?.let { cache.saveSessions(value.steamId, it) }
                            }
                        }
                        // Only messages that belongTo the account's own id go to MatchLookup;
                        // failures are logged and cancellation is rethrown so scope cancellation
                        // still propagates.
                        if (message.belongsTo(value.steamId)) {
                            gateway?.let { service ->
                                scope.launch(ioDispatcher) {
                                    try {
                                        MatchLookup.findMatchingEntry(service, value, owner, message)
                                    } catch (cause: CancellationException) {
                                        throw cause
                                    } catch (cause: Throwable) {
                                        PlayerHistory.log("realtime_outbox_complete", cause)
                                    }
                                }
                            }
                        }
                    }
                    effect.acknowledgePartnerSteamId?.let { partnerSteamId ->
                        ackJobs[partnerSteamId]?.cancel()
                        // Debounced: three messages 100 ms apart send one acknowledgement 250 ms
                        // after the last, and only if that partner is still selected.
                        ackJobs[partnerSteamId] = scope.launch {
                            delay(250)
                            if (owned() && state().selectedPartnerSteamId == partnerSteamId) acknowledge(value, partnerSteamId)
                            ackJobs.remove(partnerSteamId)
                        }
                    }
                    if (effect.reconcileAuthoritativeState) {
                        effectTimerJob?.cancel()
                        // Each new request restarts the 1.5 s timer, so a burst causes a single
                        // reconcile, skipped if the controller went inactive.
                        effectTimerJob = scope.launch {
                            delay(1_500)
                            if (active && owned()) reconcile()
                        }
                    }
                    (envelope as? Envelope.ToggleEvent)
                        ?.takeIf { !it.active }
                        ?.let {
                            expiryJobs[it.partnerSteamId]?.cancel()
                            // An inactive toggle starts a 6 s timer that then drops the partner
                            // from typingSteamIds; another inactive toggle restarts it.
                            expiryJobs[it.partnerSteamId] = scope.launch {
                                delay(6_000)
                                if (owned()) updateState(state().copy(typingSteamIds = state().typingSteamIds - it.partnerSteamId))
                                expiryJobs.remove(it.partnerSteamId)
                            }
                        }
                }
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                // Failures other than cancellation are logged, and the connected flag is cleared
                // only if the failing subscription still owns the state.
                PlayerHistory.log("realtime", cause)
                if (owned()) updateState(state().copy(realtimeConnected = false))
            }
        }
    }

    /**
     * Stops the subscription and every pending timer; with clearPresence the UI shows disconnected
     * with nobody typing.
     */
    private fun cancelJobs(clearPresence: Boolean) {
        reconcileJob?.cancel()
        reconcileJob = null
        effectTimerJob?.cancel()
        effectTimerJob = null
        expiryJobs.values.forEach { it.cancel() }
        expiryJobs.clear()
        ackJobs.values.forEach { it.cancel() }
        ackJobs.clear()
        if (clearPresence) updateState(state().copy(realtimeConnected = false, typingSteamIds = emptySet()))
    }
}
