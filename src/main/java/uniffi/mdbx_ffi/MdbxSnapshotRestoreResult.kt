/*
 * Reports a restore through its commit id and an unsigned affected-object count.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotRestoreResult(
    var commitId: kotlin.String,
    var affectedObjectCount: kotlin.UInt
) {
    
    companion object
}
