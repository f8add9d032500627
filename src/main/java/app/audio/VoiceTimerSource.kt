package app.audio

/** One reconnect attempt granted by RetryLimiter: its 1-based number and how long to wait first. */
data class VoiceTimerSource(
    val attemptNumber: Int,
    val delayMillis: Long,
)
