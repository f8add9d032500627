package app.audio

/** The health of a voice media track, as MediaStallDetector judges it from one stats sample. */
enum class RecordStorage {
    HEALTHY,
    PERMISSION_REVOKED,
    TRACK_MISSING,
    TRACK_ENDED,
    OUTBOUND_STALLED,
}
