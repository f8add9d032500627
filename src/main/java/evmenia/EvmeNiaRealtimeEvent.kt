package evmenia

/** What the voice realtime stream of an account reports. */
sealed interface EvmeNiaRealtimeEvent {
    /** The realtime connection went up ([connected] true) or down. */
    data class Toggled(val connected: Boolean) : EvmeNiaRealtimeEvent

    /** A friend asks the account for a one-on-one voice chat. */
    data class Invited(val request: EvmeNiaIncomingRequest) : EvmeNiaRealtimeEvent

    /** The friend asked for voice chat [voiceChatId] took it ([accepted]) or turned it down. */
    data class Answered(val voiceChatId: String, val accepted: Boolean) : EvmeNiaRealtimeEvent

    /** The other side ended voice chat [voiceChatId]. */
    data class Ended(val voiceChatId: String) : EvmeNiaRealtimeEvent
}
