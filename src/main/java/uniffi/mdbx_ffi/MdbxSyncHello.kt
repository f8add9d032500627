/*
 * Mutable value type bundling a device id, unsigned protocol version, branch heads, known commit
 * ids and capability strings.
 */
package uniffi.mdbx_ffi

data class MdbxSyncHello (
    var deviceId: kotlin.String, 
    var protocolVersion: kotlin.UInt, 
    var heads: List<MdbxSyncBranchHead>, 
    var knownCommitIds: List<kotlin.String>, 
    var capabilities: List<kotlin.String>
) {
    companion object
}
