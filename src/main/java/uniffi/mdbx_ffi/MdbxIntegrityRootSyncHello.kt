/*
 * Mutable data class bundling a device's sync hello: its protocol version, branch heads, known
 * commit ids and capabilities, plus an optional authenticated state-root checkpoint.
 */
package uniffi.mdbx_ffi

data class MdbxIntegrityRootSyncHello (
    var `deviceId`: kotlin.String, 
    var `protocolVersion`: kotlin.UInt, 
    var `heads`: List<MdbxSyncBranchHead>, 
    var `knownCommitIds`: List<kotlin.String>, 
    var `capabilities`: List<kotlin.String>, 
    var `authenticatedStateRoot`: MdbxAuthenticatedStateRootCheckpoint?
) {
    companion object
}
