/*
 * Mutable value type wrapping an integrity-root sync hello with an unsigned sequence number and a
 * nullable inReplyTo.
 */
package uniffi.mdbx_ffi

data class MdbxSyncWireIntegrityRootHello (
    var sequence: kotlin.ULong, 
    var inReplyTo: kotlin.ULong?, 
    var hello: MdbxIntegrityRootSyncHello
) {
    companion object
}
