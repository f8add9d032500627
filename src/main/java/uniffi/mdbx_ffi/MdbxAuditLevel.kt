/*
 * Defines three audit levels whose ordinals follow declaration order, zero to two.
 */
package uniffi.mdbx_ffi

enum class MdbxAuditLevel {
    SECURITY_CHANGES,
    SENSITIVE_OPERATIONS,
    ALL_DECISIONS;

    companion object
}
