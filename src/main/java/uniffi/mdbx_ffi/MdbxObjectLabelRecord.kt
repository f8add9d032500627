/*
 * Carries a label's ids, name, JSON payload text with its unsigned schema version, and a deleted
 * flag.
 */
package uniffi.mdbx_ffi

public data class MdbxObjectLabelRecord (
    var `labelId`: kotlin.String, 
    var `collectionId`: kotlin.String, 
    var `name`: kotlin.String, 
    var `payloadJson`: kotlin.String, 
    var `payloadSchemaVersion`: kotlin.UInt, 
    var `deleted`: kotlin.Boolean
) {
    public companion object
}
