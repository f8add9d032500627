/*
 * Mutable value type pairing a blob chunk response with an unsigned sequence number and a nullable
 * inReplyTo.
 */
package uniffi.mdbx_ffi

data class MdbxSyncWireChunkResponse (
    var sequence: kotlin.ULong, 
    var inReplyTo: kotlin.ULong?, 
    var response: MdbxBlobChunkResponse
) {
    companion object
}
