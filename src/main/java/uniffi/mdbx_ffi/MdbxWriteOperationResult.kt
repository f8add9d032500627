package uniffi.mdbx_ffi

/**
 * The commit a write operation made, or found already made for the same operation id
 * (alreadyCommitted), with the ids it touched.
 */
data class MdbxWriteOperationResult (
    var `commitId`: kotlin.String, 
    var `alreadyCommitted`: kotlin.Boolean, 
    var `projectIds`: List<kotlin.String>, 
    var `entryIds`: List<kotlin.String>, 
    var `relationIds`: List<kotlin.String>, 
    var `labelIds`: List<kotlin.String>, 
    var `labelAssignmentIds`: List<kotlin.String> 
) {
    companion object
}
