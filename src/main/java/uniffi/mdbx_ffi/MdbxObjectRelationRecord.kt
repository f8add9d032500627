/*
 * Holds a mutable relation between two IDs, shaped like the object record. Because every field is
 * a var, mutating an instance changes its hashCode, so it should not be mutated while stored in
 * hash-based collections.
 */
package uniffi.mdbx_ffi

data class MdbxObjectRelationRecord (
    var `relationId`: kotlin.String, 
    var `sourceObjectId`: kotlin.String, 
    var `targetObjectId`: kotlin.String, 
    var `relationKind`: kotlin.String, 
    var `payloadJson`: kotlin.String, 
    var `payloadSchemaVersion`: kotlin.UInt, 
    var `deleted`: kotlin.Boolean
) {
    companion object
}
