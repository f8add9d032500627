/*
 * Pairs a page of commit history items with a nullable cursor string for further paging.
 */
package uniffi.mdbx_ffi

public data class MdbxCommitHistoryPage (
    var `items`: List<MdbxCommitHistoryItem>
    , var `nextCursor`: kotlin.String?
) {
    public companion object
}
