/*
 * Groups a profile name, unsigned counters and two byte arrays; the generated equals compares the
 * ByteArray fields by reference, not by content.
 */
package uniffi.mdbx_ffi

data class MdbxAuthenticatedStateRootCheckpoint(
    var `profile`: kotlin.String,
    var `generation`: kotlin.ULong,
    var `leafCount`: kotlin.ULong,
    var `rootHash`: kotlin.ByteArray,
    var `latestCommitSequence`: kotlin.ULong,
    var `latestDeltaSequence`: kotlin.ULong,
    var `authenticationTag`: kotlin.ByteArray
) {
    companion object
}
