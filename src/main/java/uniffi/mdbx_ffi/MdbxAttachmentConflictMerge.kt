/*
 * Holds an attachment's merged project, optional entry, file name, optional media type and
 * deletion flag.
 */
package uniffi.mdbx_ffi

data class MdbxAttachmentConflictMerge (
    var `projectId`: kotlin.String, 
    var `entryId`: kotlin.String?, 
    var `fileName`: kotlin.String, 
    var `mediaType`: kotlin.String?, 
    var `deleted`: kotlin.Boolean
) {
    companion object
}
