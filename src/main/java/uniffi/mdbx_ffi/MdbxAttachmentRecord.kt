/*
 * Mutable value holder for an attachment's metadata, where entryId and mediaType may be null; as a
 * data class it gets equality, copy and toString over all eleven fields.
 */
package uniffi.mdbx_ffi

data class MdbxAttachmentRecord (
    var `attachmentId`: kotlin.String
    , var `projectId`: kotlin.String
    , var `entryId`: kotlin.String?
    , var `fileName`: kotlin.String
    , var `mediaType`: kotlin.String?
    , var `storageMode`: kotlin.String
    , var `contentHash`: kotlin.String
    , var `originalSize`: kotlin.ULong
    , var `storedSize`: kotlin.ULong
    , var `chunkCount`: kotlin.UInt
    , var `deleted`: kotlin.Boolean
) {
    /**
     * The empty companion object lets companion-scoped extension functions be declared on this
     * type.
     */
    companion object
}
