/*
 * Lists a label's ids, name, schema version, head commit id, deleted flag and updatedAt text, but
 * not the payload.
 */
package uniffi.mdbx_ffi

public data class MdbxObjectLabelSummary (
    var `labelId`: kotlin.String, 
    var `collectionId`: kotlin.String, 
    var `name`: kotlin.String, 
    var `payloadSchemaVersion`: kotlin.UInt, 
    var `headCommitId`: kotlin.String, 
    var `deleted`: kotlin.Boolean, 
    var `updatedAt`: kotlin.String
) {
    public companion object
}
