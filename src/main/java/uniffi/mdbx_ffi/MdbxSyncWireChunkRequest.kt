/*
 * Mutable value type pairing a blob chunk request with an unsigned sequence number and a nullable
 * inReplyTo.
 */
package uniffi.mdbx_ffi

data class MdbxSyncWireChunkRequest (
    var sequence: kotlin.ULong, 
    var inReplyTo: kotlin.ULong?, 
    var request: MdbxBlobChunkRequest
) {
    companion object
}
