/*
 * Carries one snapshot limit: the maximum display name size in bytes.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotManagementLimits(
    var maxDisplayNameBytes: kotlin.UInt
) {
    
    companion object
}
