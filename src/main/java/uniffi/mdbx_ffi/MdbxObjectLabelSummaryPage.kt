/*
 * Holds one page of label summaries plus a nullable next-cursor string.
 */
package uniffi.mdbx_ffi

public data class MdbxObjectLabelSummaryPage (
    var `items`: List<MdbxObjectLabelSummary>,
    var `nextCursor`: kotlin.String?
) {
    public companion object
}
