package steam.voice

import kotlinx.coroutines.flow.FlowCollector
import evmenia.EvmeNiaRealtimeEvent
import android.content.Context
import app.account.Account
import evmenia.EvmeNiaAudioRoute
import evmenia.EvmeNiaIncomingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.error.SteamCmClient
import app.voice.VoiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// Forwards each collected realtime event to the session controller.
private class RealtimeEventHandler(
    private val controller: EvmeNiaSessionController,
) : FlowCollector<EvmeNiaRealtimeEvent> {
    /**
     * Events are applied one at a time, in the order the flow emits them.
     */
    override suspend fun emit(value: EvmeNiaRealtimeEvent) {
        controller.applyRealtimeEvent(value)
    }
}

/** What the chat screen shows of Steam voice chat for the bound account. */
data class EvmeNiaSessionState(
    val steamId: String? = null,
    val isActive: Boolean = false,
    val isConnecting: Boolean = false,
    val partnerSteamId: String? = null,
    val groupId: String? = null,
    val microphoneEnabled: Boolean = true,
    val outputEnabled: Boolean = true,
    val audioRoute: EvmeNiaAudioRoute = EvmeNiaAudioRoute.AUTO,
    val realtimeConnected: Boolean = false,
    val incoming: EvmeNiaIncomingRequest? = null,
    val error: String? = null,
)

/**
 * The app-wide Steam voice chat session: which account it belongs to, the call in progress and its
 * microphone, output and audio-route switches. The voice transport (Steam's WebRTC voice servers)
 * is not part of this app: a call that starts reports that voice chat is unavailable.
 */
class EvmeNiaSessionController private constructor() {
    private val mutableState = MutableStateFlow(EvmeNiaSessionState())
    val state: StateFlow<EvmeNiaSessionState> = mutableState.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var realtimeJob: Job? = null

    /** Binds [account]; a call of another account ends, and the account's voice realtime stream is followed. */
    fun bindAccount(account: Account) {
        if (mutableState.value.steamId == account.steamId && realtimeJob != null) return
        mutableState.update { current ->
            if (current.steamId == account.steamId) current
            else EvmeNiaSessionState(steamId = account.steamId, audioRoute = current.audioRoute)
        }
        realtimeJob?.cancel()
        realtimeJob = if (account.refreshToken.isNullOrBlank()) null else scope.launch {
            runCatching { follow(VoiceClient(SteamCmClient(), null).connect(account)) }
            mutableState.update { if (it.steamId == account.steamId) it.copy(realtimeConnected = false) else it }
        }
    }

    /** Starts a voice call with [partnerSteamId], or in the voice room of [groupId]. */
    fun start(partnerSteamId: String?, groupId: String? = null) {
        if (mutableState.value.steamId == null) {
            mutableState.update { it.copy(error = "没有可用于语音聊天的 Steam 账号") }
            return
        }
        mutableState.update { it.copy(isConnecting = true, partnerSteamId = partnerSteamId, groupId = groupId, error = null) }
        // No voice transport is available: the attempt ends at once.
        mutableState.update {
            it.copy(isConnecting = false, isActive = false, partnerSteamId = null, groupId = null, error = UNAVAILABLE)
        }
    }

    /** Takes the call of the waiting invite. */
    fun acceptIncoming() {
        val request = mutableState.value.incoming ?: return
        mutableState.update { it.copy(incoming = null) }
        start(request.partnerSteamId)
    }

    fun declineIncoming() {
        mutableState.update { it.copy(incoming = null) }
    }

    fun stop() {
        mutableState.update { it.copy(isActive = false, isConnecting = false, partnerSteamId = null, groupId = null) }
    }

    fun toggleMicrophone() {
        mutableState.update { it.copy(microphoneEnabled = !it.microphoneEnabled) }
    }

    fun toggleOutput() {
        mutableState.update { it.copy(outputEnabled = !it.outputEnabled) }
    }

    fun selectAudioRoute(route: EvmeNiaAudioRoute) {
        mutableState.update { it.copy(audioRoute = route) }
    }

    fun clearError() {
        mutableState.update { it.copy(error = null) }
    }

    /** Applies one event of the account's voice realtime stream. */
    fun applyRealtimeEvent(event: EvmeNiaRealtimeEvent) {
        when (event) {
            is EvmeNiaRealtimeEvent.Toggled -> mutableState.update { it.copy(realtimeConnected = event.connected) }
            is EvmeNiaRealtimeEvent.Invited -> mutableState.update { it.copy(realtimeConnected = true, incoming = event.request) }
        }
    }

    /** Forwards a realtime stream's events here, in order. */
    suspend fun follow(events: Flow<EvmeNiaRealtimeEvent>) {
        events.collect(RealtimeEventHandler(this))
    }

    companion object {
        const val UNAVAILABLE = "此应用无法连接 Steam 语音聊天"

        @Volatile
        private var instance: EvmeNiaSessionController? = null

        fun getInstance(context: Context): EvmeNiaSessionController =
            instance ?: synchronized(this) { instance ?: EvmeNiaSessionController().also { instance = it } }
    }
}
