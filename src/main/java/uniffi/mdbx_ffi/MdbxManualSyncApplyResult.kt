/*
 * Reports the result of applying a manual sync bundle, with unsigned counts of how its commits
 * were handled.
 */
package uniffi.mdbx_ffi

data class MdbxManualSyncApplyResult (
    var `bundle`: MdbxManualSyncBundleInfo, 
    var `appliedCommits`: kotlin.UInt, 
    var `skippedCommits`: kotlin.UInt, 
    var `conflictCount`: kotlin.UInt, 
    var `missingParentCount`: kotlin.UInt
) {
    companion object
}
