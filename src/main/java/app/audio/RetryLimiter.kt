/*
 * Limits retries to a fixed count per time window and hands out an attempt number with its delay.
 * The window is anchored at the oldest recorded attempt, not slid forward per attempt.
 */
package app.audio

class RetryLimiter(
    private val maxAttempts: Int = 3,
    private val windowMillis: Long = 120_000L,
    private val retryDelaysMillis: LongArray = longArrayOf(0L, 1_000L, 3_000L),
) {
    private val attemptTimes = ArrayDeque<Long>()

    init {
        require(maxAttempts > 0)
        require(windowMillis > 0)
        require(retryDelaysMillis.isNotEmpty())
        require(retryDelaysMillis.all { it >= 0 })
    }

    fun tryAcquire(nowMillis: Long): VoiceTimerSource? {
        val oldestAttempt = attemptTimes.firstOrNull()
        // Start a new window once it has expired or the clock went backwards.
        if (oldestAttempt != null && (nowMillis < oldestAttempt || nowMillis - oldestAttempt >= windowMillis)) {
            attemptTimes.clear()
        }
        if (attemptTimes.size >= maxAttempts) return null
        val retryIndex = attemptTimes.size
        // Attempts past the end of the delay table reuse its last delay. With the defaults,
        // attempts 1 to 3 wait 0, 1000 and 3000 ms, and a fourth in the window gets null.
        val delay = retryDelaysMillis[retryIndex.coerceAtMost(retryDelaysMillis.lastIndex)]
        attemptTimes.addLast(nowMillis)
        return VoiceTimerSource(
            attemptNumber = retryIndex + 1,
            delayMillis = delay,
        )
    }

    fun reset() {
        attemptTimes.clear()
    }
}
