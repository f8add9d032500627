/*
 * Carries unsigned limits on a batch's command count, plaintext bytes and chunk size.
 */
package uniffi.mdbx_ffi

data class MdbxAttachmentBatchLimits (
    var `maxCommands`: kotlin.ULong, 
    var `maxPlaintextBytesPerCommand`: kotlin.ULong, 
    var `maxPlaintextBytes`: kotlin.ULong, 
    var `chunkSize`: kotlin.ULong
) {
    companion object
}
