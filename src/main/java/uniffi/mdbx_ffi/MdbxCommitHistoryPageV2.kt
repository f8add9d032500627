/*
 * Same page shape as MdbxCommitHistoryPage, but it holds MdbxCommitHistoryItemV2 entries alongside
 * the nullable cursor.
 */
package uniffi.mdbx_ffi

public data class MdbxCommitHistoryPageV2 (
    var `items`: List<MdbxCommitHistoryItemV2>
    , var `nextCursor`: kotlin.String?
) {
    public companion object
}
