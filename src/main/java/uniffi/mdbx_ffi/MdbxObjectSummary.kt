/*
 * Plain record describing one object: its ids, title, payload schema version, head commit,
 * deletion flag and update time string.
 */
package uniffi.mdbx_ffi

data class MdbxObjectSummary (
    var `objectId`: kotlin.String,
    var `collectionId`: kotlin.String,
    var `objectTypeId`: kotlin.String,
    var `title`: kotlin.String,
    var `payloadSchemaVersion`: kotlin.UInt,
    var `headCommitId`: kotlin.String,
    var `deleted`: kotlin.Boolean,
    var `updatedAt`: kotlin.String
) {
    companion object
}
