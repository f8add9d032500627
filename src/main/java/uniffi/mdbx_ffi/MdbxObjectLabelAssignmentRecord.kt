/*
 * Links one object to one label under an assignment id, with a deleted flag.
 */
package uniffi.mdbx_ffi

data class MdbxObjectLabelAssignmentRecord (
    var `assignmentId`: kotlin.String, 
    var `objectId`: kotlin.String, 
    var `labelId`: kotlin.String, 
    var `deleted`: kotlin.Boolean
) {
    companion object
}
