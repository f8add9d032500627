/*
 * Mutable data class reporting the status of an integrity root; profile and rootHash may be null,
 * and every property can be reassigned after construction.
 */
package uniffi.mdbx_ffi

/**
 * The generated equals and hashCode compare the ByteArray rootHash by reference, not by content.
 */
data class MdbxIntegrityRootStatus (
    var `profile`: kotlin.String?, 
    var `state`: MdbxIntegrityRootState, 
    var `authenticated`: kotlin.Boolean, 
    var `generation`: kotlin.ULong, 
    var `leafCount`: kotlin.ULong, 
    var `rootHash`: kotlin.ByteArray?, 
    var `latestCommitSequence`: kotlin.ULong, 
    var `latestDeltaSequence`: kotlin.ULong
) {
    companion object
}
