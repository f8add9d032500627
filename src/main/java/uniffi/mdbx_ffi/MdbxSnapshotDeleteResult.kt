/*
 * Carries the commit id and snapshot id that come back from deleting a snapshot.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotDeleteResult (
    var `commitId`: kotlin.String,
    var `snapshotId`: kotlin.String
) {
    companion object
}
