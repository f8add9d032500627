/*
 * Enumerates three repair outcomes: applied, cancelled, or no changes made.
 */
package uniffi.mdbx_ffi

enum class MdbxHealthRepairStatus {
    
    APPLIED,
    CANCELLED,
    NO_CHANGES;
    companion object
}
