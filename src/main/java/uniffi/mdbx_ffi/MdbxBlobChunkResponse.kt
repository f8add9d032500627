/*
 * Mirrors MdbxBlobChunkRequest's identifying fields and adds the chunk's ciphertext bytes and an
 * isLast flag.
 */
package uniffi.mdbx_ffi

/**
 * The generated equals and hashCode compare ciphertext by array reference, not by content.
 */
data class MdbxBlobChunkResponse (
    var `namespaceId`: kotlin.String, 
    var `blobId`: kotlin.String, 
    var `totalSize`: kotlin.ULong, 
    var `offset`: kotlin.ULong, 
    var `ciphertext`: kotlin.ByteArray, 
    var `isLast`: kotlin.Boolean 
) {
    companion object
}
