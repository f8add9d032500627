/*
 * Wraps an MdbxCommitHistoryItem together with a nullable branchId.
 */
package uniffi.mdbx_ffi

data class MdbxCommitHistoryItemV2 (
    var `item`: MdbxCommitHistoryItem, 
    var `branchId`: String?
) {
    companion object
}
