/*
 * Holds one page of object summaries with an optional cursor string.
 */
package uniffi.mdbx_ffi

data class MdbxObjectSummaryPage (
    var `items`: List<MdbxObjectSummary>,
    var `nextCursor`: kotlin.String?
) {
    companion object
}
