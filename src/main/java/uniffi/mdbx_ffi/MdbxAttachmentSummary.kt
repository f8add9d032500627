/*
 * Holds one attachment's metadata as a mutable value type, with unsigned sizes and chunk count;
 * only objectId and mediaType may be null.
 */
package uniffi.mdbx_ffi

data class MdbxAttachmentSummary(
    var `attachmentId`: kotlin.String,
    var `collectionId`: kotlin.String,
    var `objectId`: kotlin.String?,
    var `fileName`: kotlin.String,
    var `mediaType`: kotlin.String?,
    var `storageMode`: kotlin.String,
    var `contentHash`: kotlin.String,
    var `originalSize`: kotlin.ULong,
    var `storedSize`: kotlin.ULong,
    var `chunkCount`: kotlin.UInt,
    var `headCommitId`: kotlin.String,
    var `deleted`: kotlin.Boolean,
    var `updatedAt`: kotlin.String
) {
    /**
     * The empty companion lets extension functions be called on the type name.
     */
    companion object
}
