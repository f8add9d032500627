package keepass

/** Why a pending KeePass change is held out of a write-back. */
enum class FlushBlockReason {
    /** The payload could not be read. */
    INVALID_PAYLOAD,
    /** The file changed the entry or group since the change was made. */
    BASE_CHANGED,
    /** The entry or group the change is for is no longer in the file. */
    TARGET_MISSING,
    /** Its next try is not due yet. */
    WAITING_FOR_RETRY,
    /** It failed as often as it may. */
    RETRIES_EXHAUSTED,
}
