package uniffi.mdbx_ffi

/**
 * A project (a folder of entries) as created in the vault.
 */
data class ProjectRecord (
    var `projectId`: kotlin.String, 
    var `title`: kotlin.String 
) {
    companion object
}
