/*
 * Pairs a list of attachment summaries with a nullable cursor string.
 */
package uniffi.mdbx_ffi

data class MdbxAttachmentSummaryPage(
    var `items`: List<MdbxAttachmentSummary>,
    var `nextCursor`: kotlin.String?
) {
    companion object
}
