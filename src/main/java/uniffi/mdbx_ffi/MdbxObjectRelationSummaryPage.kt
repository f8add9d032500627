/*
 * Holds one page of relation summaries with an optional cursor string.
 */
package uniffi.mdbx_ffi

data class MdbxObjectRelationSummaryPage (
    var `items`: List<MdbxObjectRelationSummary>,
    var `nextCursor`: kotlin.String?
) {
    companion object
}
