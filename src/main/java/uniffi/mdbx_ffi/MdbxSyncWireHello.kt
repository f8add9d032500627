/*
 * Mutable value type wrapping a sync hello with an unsigned sequence number and a nullable
 * inReplyTo.
 */
package uniffi.mdbx_ffi

data class MdbxSyncWireHello (
    var sequence: kotlin.ULong, 
    var inReplyTo: kotlin.ULong?, 
    var hello: MdbxSyncHello
) {
    companion object
}
