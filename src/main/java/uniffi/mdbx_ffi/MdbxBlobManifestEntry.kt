/*
 * Mutable record pairing a blob id with an optional total size and a state.
 */
package uniffi.mdbx_ffi

data class MdbxBlobManifestEntry (
    var `blobId`: kotlin.String, 
    var `totalSize`: kotlin.ULong?, 
    var `state`: MdbxBlobManifestEntryState
) {
    companion object
}
