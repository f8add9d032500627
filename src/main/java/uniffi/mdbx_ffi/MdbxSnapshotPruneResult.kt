/*
 * Reports a prune through its plan token, commit id and deleted snapshot ids.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotPruneResult(
    var planToken: kotlin.String,
    var commitId: kotlin.String,
    var deletedSnapshotIds: List<kotlin.String>
) {
    
    companion object
}
