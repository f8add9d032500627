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
import app.audio.EvmeNiaMediaSample
import app.audio.MediaStallDetector
import app.audio.RecordStorage
import app.audio.RetryLimiter
import app.error.SteamCmClient
import app.voice.RetryLoop
import app.voice.VoiceClient
import android.util.Log
import steam.ProtoReader
import steam.ProtoWriter
import steam.voice.transport.VoiceTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import groupchat.SteamChatRoomGateway
import valberia.SteamGateway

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
    val chatId: String? = null,
    val microphoneEnabled: Boolean = true,
    val outputEnabled: Boolean = true,
    val audioRoute: EvmeNiaAudioRoute = EvmeNiaAudioRoute.AUTO,
    val realtimeConnected: Boolean = false,
    val incoming: EvmeNiaIncomingRequest? = null,
    val error: String? = null,
)

/**
 * The app-wide Steam voice chat session: which account it belongs to, the call in progress and its
 * microphone, output and audio-route switches. A one-on-one call is asked for, answered and ended over
 * the account's CM connection (VoiceChat service methods, retried by [RetryLoop]); its sound runs on
 * Steam's voice transport, which this app has only as a stand-in ([VoiceTransport]): the call
 * connects, and its outbound track's health ([MediaStallDetector]) tells that no sound flows. A
 * group room's voice chat is joined and left through the group chat service ([SteamGateway]), and its
 * media opens the same way. A failure's text is shortened; a refused microphone says so.
 */
class EvmeNiaSessionController private constructor(private val context: Context) {
    private val mutableState = MutableStateFlow(EvmeNiaSessionState())
    val state: StateFlow<EvmeNiaSessionState> = mutableState.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var realtimeJob: Job? = null
    private val cm = SteamCmClient()
    private val rooms: SteamGateway = SteamChatRoomGateway()
    private val signaling = RetryLoop()
    private val stallDetector = MediaStallDetector()
    private val mediaRestarts = RetryLimiter()
    private var account: Account? = null
    @Volatile private var voiceChatId: String? = null
    private var transport: VoiceTransport? = null

    /** Binds [account]; a call of another account ends, and the account's voice realtime stream is followed. */
    fun bindAccount(account: Account) {
        this.account = account
        if (mutableState.value.steamId == account.steamId && realtimeJob != null) return
        mutableState.update { current ->
            if (current.steamId == account.steamId) current
            else EvmeNiaSessionState(steamId = account.steamId, audioRoute = current.audioRoute)
        }
        realtimeJob?.cancel()
        realtimeJob = if (account.refreshToken.isNullOrBlank()) null else scope.launch {
            runCatching { follow(VoiceClient(cm, null).connect(account)) }
            mutableState.update { if (it.steamId == account.steamId) it.copy(realtimeConnected = false) else it }
        }
    }

    /** Starts a voice call with [partnerSteamId], or joins the voice chat of the room [chatId] of [groupId]. */
    fun start(partnerSteamId: String?, groupId: String? = null, chatId: String? = null) {
        val account = account
        if (mutableState.value.steamId == null || account == null) {
            mutableState.update { it.copy(error = "没有可用于语音聊天的 Steam 账号") }
            return
        }
        mutableState.update { it.copy(isConnecting = true, partnerSteamId = partnerSteamId, groupId = groupId, chatId = chatId, error = null) }
        if (partnerSteamId == null) {
            if (groupId == null || chatId == null) {
                // Without a room there is no voice chat to join: the attempt ends at once.
                mutableState.update {
                    it.copy(isConnecting = false, isActive = false, partnerSteamId = null, groupId = null, chatId = null, error = UNAVAILABLE)
                }
                return
            }
            // The room's voice chat is joined; its media opens with the voice chat's id that the answer gives.
            voiceChatId = null
            scope.launch {
                val chat = signal { rooms.joinVoiceChat(account, groupId, chatId) } ?: return@launch
                if (mutableState.value.isConnecting && mutableState.value.chatId == chatId) connectMedia(null, chat)
                else runCatching { withContext(Dispatchers.IO) { rooms.leaveVoiceChat(account, groupId, chatId) } } // left meanwhile
            }
            return
        }
        voiceChatId = null
        // The friend is asked; the call connects when the answer comes (applyRealtimeEvent).
        scope.launch {
            val answer = signal(account, "VoiceChat.RequestOneOnOneChat#1", ProtoWriter().apply { writeFixed64(1, partnerSteamId.toLong()) })
            answer?.let { ProtoReader(it).readFieldMap()[1]?.getFixed64String() }?.let { chat -> if (voiceChatId == null) voiceChatId = chat }
        }
    }

    /** Takes the call of the waiting invite: the friend hears the answer and the call's media opens. */
    fun acceptIncoming() {
        val request = mutableState.value.incoming ?: return
        val account = account ?: return
        mutableState.update { it.copy(incoming = null, isConnecting = true, partnerSteamId = request.partnerSteamId, groupId = null, chatId = null, error = null) }
        scope.launch {
            if (signal(account, RESPONSE, answer(request, accepted = true)) != null) connectMedia(request.partnerSteamId, request.voiceChatId)
        }
    }

    /** Turns the waiting invite down: the friend hears it. */
    fun declineIncoming() {
        val request = mutableState.value.incoming ?: return
        mutableState.update { it.copy(incoming = null) }
        val account = account ?: return
        scope.launch { runCatching { withContext(Dispatchers.IO) { cm.process(account, RESPONSE, answer(request, accepted = false).toByteArray()) } } }
    }

    /** Hangs up (or withdraws the request still waiting for an answer): the friend hears the end. */
    fun stop() {
        val current = mutableState.value
        mutableState.update { it.copy(isActive = false, isConnecting = false, partnerSteamId = null, groupId = null, chatId = null) }
        transport?.close()
        transport = null
        voiceChatId = null
        val account = account ?: return
        val groupId = current.groupId
        val chatId = current.chatId
        if (groupId != null && chatId != null) {
            // The room's voice chat is left: its members in voice no longer list the account.
            if (current.isActive || current.isConnecting) scope.launch { runCatching { withContext(Dispatchers.IO) { rooms.leaveVoiceChat(account, groupId, chatId) } } }
            return
        }
        val partner = current.partnerSteamId ?: return
        if (current.isActive || current.isConnecting) scope.launch {
            runCatching { withContext(Dispatchers.IO) { cm.process(account, "VoiceChat.EndOneOnOneChat#1", ProtoWriter().apply { writeFixed64(1, partner.toLong()) }.toByteArray()) } }
        }
    }

    /** One signaling call, retried while its failure is one to retry; a failure that stays ends the call with its message. */
    private suspend fun signal(account: Account, method: String, body: ProtoWriter): ByteArray? =
        signal { cm.process(account, method, body.toByteArray()) }

    private suspend fun <T> signal(call: () -> T): T? = runCatching {
        signaling.retry(onFailure = { Log.w("EvmeNia", it.toString()) }) {
            withContext(Dispatchers.IO) { call() }
        }
    }.getOrElse { failure ->
        mutableState.update {
            it.copy(isConnecting = false, isActive = false, partnerSteamId = null, groupId = null, chatId = null, error = errorText(failure))
        }
        null
    }

    /** The text a failure shows: a refused microphone says so, any other failure its message, shortened. */
    private fun errorText(failure: Throwable): String {
        val message = failure.message ?: UNAVAILABLE
        return if (isPermissionError(message)) MICROPHONE_DENIED else shortenErrorMessage(message)
    }

    private fun answer(request: EvmeNiaIncomingRequest, accepted: Boolean) = ProtoWriter().apply {
        writeFixed64(1, request.voiceChatId.toLong())
        writeFixed64(2, request.partnerSteamId.toLong())
        writeBool(3, accepted)
    }

    /**
     * Opens the call's media on the voice transport, and opens it again while its outbound track is unhealthy, as often
     * as [mediaRestarts] allows; the track's health then tells whether sound flows. A call ended meanwhile stays ended.
     */
    private suspend fun connectMedia(partnerSteamId: String?, chat: String) {
        voiceChatId = chat
        mediaRestarts.reset()
        var health: RecordStorage? = null
        while (health != RecordStorage.HEALTHY && voiceChatId == chat) {
            val restart = mediaRestarts.tryAcquire(System.currentTimeMillis()) ?: break
            delay(restart.delayMillis)
            if (voiceChatId != chat) return
            transport?.close()
            stallDetector.reset()
            val media = VoiceTransport(chat, context).also { transport = it }
            // The media can't open (the microphone refused, say): the call ends with the failure's text.
            runCatching { media.open() }.exceptionOrNull()?.let { failure ->
                stop()
                mutableState.update { it.copy(error = errorText(failure)) }
                return
            }
            health = EvmeNiaMediaSample.parse(media.outboundSample(mutableState.value.microphoneEnabled))
                ?.let { stallDetector.evaluate(it, System.currentTimeMillis(), isInbound = false) }
        }
        if (voiceChatId != chat) return
        mutableState.update {
            it.copy(
                isConnecting = false, isActive = true, partnerSteamId = partnerSteamId,
                error = when (health) { RecordStorage.HEALTHY -> null; RecordStorage.PERMISSION_REVOKED -> MICROPHONE_DENIED; else -> NO_SOUND },
            )
        }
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
            is EvmeNiaRealtimeEvent.Answered -> {
                val current = mutableState.value
                val partner = current.partnerSteamId
                if (!current.isConnecting || partner == null || (voiceChatId != null && voiceChatId != event.voiceChatId)) return
                if (event.accepted) scope.launch { connectMedia(partner, event.voiceChatId) }
                else mutableState.update { it.copy(isConnecting = false, partnerSteamId = null, error = DECLINED) }
            }
            is EvmeNiaRealtimeEvent.Ended -> {
                // The caller withdrew a waiting invite, or the other side hung up.
                mutableState.update { if (it.incoming?.voiceChatId == event.voiceChatId) it.copy(incoming = null) else it }
                if (event.voiceChatId != voiceChatId) return
                transport?.close()
                transport = null
                voiceChatId = null
                mutableState.update { it.copy(isActive = false, isConnecting = false, partnerSteamId = null, groupId = null) }
            }
        }
    }

    /** Forwards a realtime stream's events here, in order. */
    suspend fun follow(events: Flow<EvmeNiaRealtimeEvent>) {
        events.collect(RealtimeEventHandler(this))
    }

    companion object {
        const val UNAVAILABLE = "此应用无法连接 Steam 语音聊天"
        const val NO_SOUND = "语音通话已接通，但此应用没有 Steam 语音传输：没有声音"
        const val DECLINED = "对方拒绝了语音通话"
        /** The chat screen shows its own text for an error that names the microphone permission. */
        const val MICROPHONE_DENIED = "Microphone permission denied"
        private const val RESPONSE = "VoiceChat.OneOnOneChatRequestResponse#1"

        @Volatile
        private var instance: EvmeNiaSessionController? = null

        fun getInstance(context: Context): EvmeNiaSessionController =
            instance ?: synchronized(this) { instance ?: EvmeNiaSessionController(context.applicationContext).also { instance = it } }
    }
}
