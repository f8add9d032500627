/*
 * Carries a session id plus the next outbound and inbound sequence numbers.
 */
package uniffi.mdbx_ffi

data class MdbxSyncWireResume (
    var `sessionId`: kotlin.String,
    var `nextOutboundSequence`: kotlin.ULong,
    var `nextInboundSequence`: kotlin.ULong
) {
    companion object
}
