/*
 * One page of snapshot summaries, with a nullable cursor string for the next page.
 */
package uniffi.mdbx_ffi

data class MdbxManagedSnapshotPage (
    var `items`: List<MdbxManagedSnapshotSummary>, 
    var `nextCursor`: kotlin.String?
) {
    companion object
}
