/*
 * Combines a write operation result with the list of attachment records paired with it.
 */
package uniffi.mdbx_ffi

public data class MdbxCompositeWriteOperationResult (
    var `operation`: MdbxWriteOperationResult
    , var `attachments`: List<MdbxAttachmentRecord>
) {
    public companion object
}
