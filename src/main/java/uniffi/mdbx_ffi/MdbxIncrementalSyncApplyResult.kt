/*
 * Reports the outcome of an incremental sync apply: the resulting checkpoint, a nullable next
 * resume point, and unsigned 32-bit counts of applied and skipped commits, conflicts and missing
 * parents.
 */
package uniffi.mdbx_ffi

data class MdbxIncrementalSyncApplyResult (
    var `result`: MdbxIncrementalSyncCheckpoint, 
    var `nextResume`: MdbxIncrementalSyncResume?, 
    var `appliedCommits`: kotlin.UInt, 
    var `skippedCommits`: kotlin.UInt, 
    var `conflictCount`: kotlin.UInt, 
    var `missingParentCount`: kotlin.UInt
) {
    companion object
}
