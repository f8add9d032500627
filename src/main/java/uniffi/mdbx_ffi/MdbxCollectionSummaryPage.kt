/*
 * Bundles a list of collection summaries with a cursor string that may be null.
 */
package uniffi.mdbx_ffi

data class MdbxCollectionSummaryPage (
    var `items`: List<MdbxCollectionSummary>,
    var `nextCursor`: kotlin.String?
) {
    
    companion object
}
