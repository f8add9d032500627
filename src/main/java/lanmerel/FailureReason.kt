package lanmerel

/** Why a player-count or price lookup has no value. */
enum class FailureReason {
    NO_DATA,
    FREE,
    UNKNOWN_REGION,
    RATE_LIMITED,
}
