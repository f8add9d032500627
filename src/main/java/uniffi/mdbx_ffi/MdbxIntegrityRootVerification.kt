package uniffi.mdbx_ffi

/**
 * The integrity root recomputed from the vault's contents, for comparison with a stored checkpoint.
 */
data class MdbxIntegrityRootVerification (
    var `profile`: kotlin.String, 
    var `generation`: kotlin.ULong, 
    var `leafCount`: kotlin.ULong, 
    var `rootHash`: kotlin.ByteArray, 
    var `latestCommitSequence`: kotlin.ULong, 
    var `latestDeltaSequence`: kotlin.ULong 
) {
    companion object
}
