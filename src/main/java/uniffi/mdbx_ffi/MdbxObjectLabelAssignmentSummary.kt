/*
 * Summarizes one object-label assignment with its head commit id, a deleted flag and an update
 * time kept as a string.
 */
package uniffi.mdbx_ffi

data class MdbxObjectLabelAssignmentSummary (
    var `assignmentId`: kotlin.String, 
    var `objectId`: kotlin.String, 
    var `labelId`: kotlin.String, 
    var `headCommitId`: kotlin.String, 
    var `deleted`: kotlin.Boolean, 
    var `updatedAt`: kotlin.String
) {
    companion object
}
