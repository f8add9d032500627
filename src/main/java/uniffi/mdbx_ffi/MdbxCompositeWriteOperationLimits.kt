/*
 * Bundles write-operation limits with attachment batch limits so that both travel together as one
 * value.
 */
package uniffi.mdbx_ffi

public data class MdbxCompositeWriteOperationLimits (
    var `writeLimits`: MdbxWriteOperationLimits
    , var `attachmentLimits`: MdbxAttachmentBatchLimits
) {
    public companion object
}
