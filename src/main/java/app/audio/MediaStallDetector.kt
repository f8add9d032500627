/*
 * Classifies successive stats samples for one track as healthy, missing, ended, permission-revoked
 * or stalled. It does this by comparing byte and packet counters with those remembered from the
 * previous live sample. Samples must be fed in time order, and reset must be called before reusing
 * the detector for a new track.
 */
package app.audio

class MediaStallDetector(
    private val stallTimeoutMillis: Long = 15_000L,
    private val audioLevelThreshold: Double = 0.01,
) {
    private var lastBytesSent: Long? = null
    private var lastPacketsSent: Long? = null
    private var stallStartMillis: Long? = null

    fun evaluate(
        sample: EvmeNiaMediaSample,
        nowMillis: Long,
        isInbound: Boolean,
    ): RecordStorage {
        // Checks run in order, so a denied permission wins over any track state.
        if (sample.permission.equals("denied", ignoreCase = true)) return RecordStorage.PERMISSION_REVOKED
        if (sample.readyState.equals("missing", ignoreCase = true) || sample.readyState.isBlank()) {
            return RecordStorage.TRACK_MISSING
        }
        // Any non-blank state other than live, such as ended, lands here. These early returns
        // leave the remembered counters untouched.
        if (!sample.readyState.equals("live", ignoreCase = true)) return RecordStorage.TRACK_ENDED

        val previousBytes = lastBytesSent
        val previousPackets = lastPacketsSent
        // A drop in either counter is taken as a counter reset, not a stall.
        val counterWentBackwards = previousBytes != null &&
            previousPackets != null &&
            (sample.bytesSent < previousBytes || sample.packetsSent < previousPackets)
        // Stalled only when neither bytes nor packets grew. Growth in either one counts as
        // progress.
        val counterStalled = previousBytes != null &&
            previousPackets != null &&
            sample.bytesSent <= previousBytes &&
            sample.packetsSent <= previousPackets

        lastBytesSent = sample.bytesSent
        lastPacketsSent = sample.packetsSent
        // First sample, reset counters or progress: only remember when an audible outbound track started.
        if (counterWentBackwards || previousBytes == null || previousPackets == null || !counterStalled) {
            // The stall clock starts at the last progressing sample. With the default 15000 ms
            // timeout, progress at t=0 followed by frozen audible samples yields OUTBOUND_STALLED
            // from t=15000.
            stallStartMillis = if (isInbound || !sample.enabled || sample.muted || sample.audioLevel < audioLevelThreshold) {
                null
            } else {
                nowMillis
            }
            return RecordStorage.HEALTHY
        }
        // Inbound, disabled or muted tracks are expected to send nothing, so frozen counters are
        // not a fault.
        if (isInbound || !sample.enabled || sample.muted) {
            stallStartMillis = null
            return RecordStorage.HEALTHY
        }
        if (sample.audioLevel < audioLevelThreshold) {
            stallStartMillis = null
            return RecordStorage.HEALTHY
        }

        // Counters did not move while audio is present: stalled once this lasts for the timeout.
        val startedAt = stallStartMillis ?: nowMillis.also { stallStartMillis = it }
        return if (nowMillis - startedAt >= stallTimeoutMillis) {
            RecordStorage.OUTBOUND_STALLED
        } else {
            RecordStorage.HEALTHY
        }
    }

    /**
     * Forgets counters and the stall start, so the next sample is treated as the first.
     */
    fun reset() {
        lastBytesSent = null
        lastPacketsSent = null
        stallStartMillis = null
    }
}
