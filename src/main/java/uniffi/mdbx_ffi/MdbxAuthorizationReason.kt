/*
 * Enumerates the eleven reasons that an MdbxAuthorizationDecision can list next to its outcome.
 */
package uniffi.mdbx_ffi

/**
 * Authorization vocabulary for session-backed operations.
 */
enum class MdbxAuthorizationReason {
    
    /**
     * Declaration order sets each constant's ordinal, so reordering these changes their ordinal
     * values.
     */
    SESSION_MISSING,
    SESSION_EXPIRED,
    AUTHENTICATION_STALE,
    INSUFFICIENT_AUTHENTICATION_FACTORS,
    SECURITY_KEY_REQUIRED,
    DEVICE_ASSURANCE_INSUFFICIENT,
    SECURE_CLIPBOARD_UNAVAILABLE,
    SCREEN_CAPTURE_PROTECTION_UNAVAILABLE,
    OPERATION_DISABLED,
    POLICY_WEAKENING_NOT_AUTHORIZED,
    POLICY_EXCEPTION_INVALID;
    companion object
}
