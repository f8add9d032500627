/*
 * Mutable holder of five strings for an attachment creation request, where entryId and mediaType
 * may be null.
 */
package uniffi.mdbx_ffi

data class MdbxAttachmentCreateRequest (
    var `attachmentId`: kotlin.String
    , var `projectId`: kotlin.String
    , var `entryId`: kotlin.String?
    , var `fileName`: kotlin.String
    , var `mediaType`: kotlin.String?
) {
    companion object
}
