/*
 * One page of snapshot summaries, plus a nextCursor string that may be null.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotSummaryPage (
    var `items`: List<MdbxSnapshotSummary>, 
    var `nextCursor`: kotlin.String?) {
    companion object
}
