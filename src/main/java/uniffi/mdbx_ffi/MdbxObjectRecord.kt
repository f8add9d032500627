/*
 * Holds one mutable record of five strings, a UInt and a deleted flag, with equals, hashCode and
 * copy generated over all seven fields.
 */
package uniffi.mdbx_ffi

data class MdbxObjectRecord (
    var `objectId`: kotlin.String, 
    var `collectionId`: kotlin.String, 
    var `objectTypeId`: kotlin.String, 
    var `title`: kotlin.String, 
    var `payloadJson`: kotlin.String, 
    var `payloadSchemaVersion`: kotlin.UInt, 
    var `deleted`: kotlin.Boolean
) {
    companion object
}
