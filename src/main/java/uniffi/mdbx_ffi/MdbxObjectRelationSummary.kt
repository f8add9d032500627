/*
 * Lighter counterpart of the relation record that drops payloadJson but adds headCommitId and
 * updatedAt. updatedAt is kept as a plain string, so no timestamp format is checked here.
 */
package uniffi.mdbx_ffi

data class MdbxObjectRelationSummary (
    var `relationId`: kotlin.String, 
    var `sourceObjectId`: kotlin.String, 
    var `targetObjectId`: kotlin.String, 
    var `relationKind`: kotlin.String, 
    var `payloadSchemaVersion`: kotlin.UInt, 
    var `headCommitId`: kotlin.String, 
    var `deleted`: kotlin.Boolean, 
    var `updatedAt`: kotlin.String
) {
    companion object
}
