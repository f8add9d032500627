package steam.chat

/** One event of an account's realtime chat connection. */
sealed interface Envelope {
    /** The connection is alive but delivered nothing new. */
    data class ProgressUpdate(val value: Any?) : Envelope

    /** A chat message arrived or changed. */
    data class MessageEvent(val message: ChatMessage) : Envelope

    /** The partner started ([active]) or stopped typing. */
    data class ToggleEvent(val partnerSteamId: String, val active: Boolean) : Envelope
}
