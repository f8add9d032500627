/*
 * Holds one page of conflict summaries plus an optional nextCursor string.
 */
package uniffi.mdbx_ffi

data class MdbxConflictSummaryPage (
    var `items`: List<MdbxConflictSummary>, 
    var `nextCursor`: kotlin.String?
) {
    companion object
}
