/*
 * Carries one collection's summary as a mutable data class, where equality and copy cover all
 * twelve properties and the four nullable ones may be absent.
 */
package uniffi.mdbx_ffi

data class MdbxCollectionSummary (
    var `collectionId`: kotlin.String,
    var `title`: kotlin.String,
    var `collectionTypeId`: kotlin.String?,
    var `profileSchemaVersion`: kotlin.UInt?,
    var `groupId`: kotlin.String?,
    var `iconRef`: kotlin.String?,
    var `favorite`: kotlin.Boolean,
    var `archived`: kotlin.Boolean,
    var `attachmentCount`: kotlin.UInt,
    var `headCommitId`: kotlin.String,
    var `deleted`: kotlin.Boolean,
    var `updatedAt`: kotlin.String
) {
    
    companion object
}
