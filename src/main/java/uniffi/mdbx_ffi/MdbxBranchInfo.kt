/*
 * Describes a branch by id, name and head commit id, with creation and update timestamps held as
 * strings.
 */
package uniffi.mdbx_ffi

data class MdbxBranchInfo (
    var `branchId`: kotlin.String, 
    var `branchName`: kotlin.String, 
    var `headCommitId`: kotlin.String, 
    var `createdAt`: kotlin.String, 
    var `updatedAt`: kotlin.String
) {
    companion object
}
