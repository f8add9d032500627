/*
 * Describes one attachment batch command as a sealed set of variants, so an exhaustive `when` must
 * handle create, rename, replace and delete. Every variant names its target by attachment id.
 */
package uniffi.mdbx_ffi

sealed class MdbxAttachmentBatchCommand {
    data class Create(
        val `attachmentId`: kotlin.String,
        val `projectId`: kotlin.String,
        val `entryId`: kotlin.String?,
        val `fileName`: kotlin.String,
        val `mediaType`: kotlin.String?,
        val `content`: kotlin.ByteArray,
    ) : MdbxAttachmentBatchCommand() {
        companion object
    }

    data class Rename(
        val `attachmentId`: kotlin.String,
        val `fileName`: kotlin.String,
        val `mediaType`: kotlin.String?,
    ) : MdbxAttachmentBatchCommand() {
        companion object
    }

    /**
     * The generated equals and hashCode compare content by array reference, not by its bytes.
     */
    data class Replace(
        val `attachmentId`: kotlin.String,
        val `content`: kotlin.ByteArray,
    ) : MdbxAttachmentBatchCommand() {
        companion object
    }

    data class Delete(
        val `attachmentId`: kotlin.String,
    ) : MdbxAttachmentBatchCommand() {
        companion object
    }


    companion object
}
