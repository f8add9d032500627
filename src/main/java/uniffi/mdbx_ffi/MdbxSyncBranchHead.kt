/*
 * Mutable value type holding one branch's name, head commit id and a nullable branch id.
 */
package uniffi.mdbx_ffi

data class MdbxSyncBranchHead (
    var branchId: kotlin.String?, 
    var branchName: kotlin.String, 
    var headCommitId: kotlin.String
) {
    companion object
}
