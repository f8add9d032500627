package uniffi.mdbx_ffi

/**
 * Attachment write result including the resulting commit.
 */
data class MdbxAttachmentWriteResult(
    var `attachment`: MdbxAttachmentRecord,
    var `commitId`: kotlin.String,
    var `alreadyCommitted`: kotlin.Boolean
) {
    /**
     * The empty companion object lets callers add extension functions to MdbxAttachmentWriteResult
     * itself.
     */
    companion object
}
