package freebie2

/** Why the free-games list could not load. */
enum class LoadError {
    SESSION_REQUIRED,
    RATE_LIMITED,
    NETWORK,
    INVALID_RESPONSE,
}
