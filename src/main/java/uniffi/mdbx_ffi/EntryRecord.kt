package uniffi.mdbx_ffi

/**
 * An entry of a project as the vault holds it; deleted entries stay until purged.
 */
data class EntryRecord (
    var `entryId`: kotlin.String, 
    var `projectId`: kotlin.String, 
    var `entryType`: kotlin.String, 
    var `title`: kotlin.String, 
    var `payloadJson`: kotlin.String, 
    var `deleted`: kotlin.Boolean 
) {
    companion object
}
