/*
 * Lists the five constraint kinds that an MdbxAuthorizationConstraint can carry in its kind field.
 */
package uniffi.mdbx_ffi

/**
 * Authorization vocabulary for session-backed operations.
 */
enum class MdbxAuthorizationConstraintKind {
    
    CLEAR_CLIPBOARD_AFTER_SECONDS,
    EXCLUDE_CLIPBOARD_HISTORY,
    PREVENT_SCREEN_CAPTURE,
    NO_PLAINTEXT_PERSISTENCE,
    USE_SECURE_TEMPORARY_FILES;
    companion object
}
