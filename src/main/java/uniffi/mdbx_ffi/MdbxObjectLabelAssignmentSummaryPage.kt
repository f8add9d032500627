/*
 * Holds one page of label assignment summaries plus a nullable next-cursor string.
 */
package uniffi.mdbx_ffi

public data class MdbxObjectLabelAssignmentSummaryPage (
    var `items`: List<MdbxObjectLabelAssignmentSummary>,
    var `nextCursor`: kotlin.String?
) {
    public companion object
}
