/*
 * Holds a rollback-anchor check: an advanced flag beside anchored and current commit and
 * sync-delta sequence numbers.
 */
package uniffi.mdbx_ffi

data class MdbxRollbackAnchorVerification (
    var `advanced`: kotlin.Boolean, 
    var `anchoredCommitInventorySeq`: kotlin.ULong, 
    var `currentCommitInventorySeq`: kotlin.ULong, 
    var `anchoredSyncDeltaBatchSeq`: kotlin.ULong?, 
    var `currentSyncDeltaBatchSeq`: kotlin.ULong?, 
) {
    companion object
}
