/*
 * Mutable record for one ciphertext slice of a blob, placed at offset within totalSize, with
 * isLast flagging the final slice.
 */
package uniffi.mdbx_ffi

public data class MdbxExternalBlobChunk (
    var `blobId`: kotlin.String, 
    var `totalSize`: kotlin.ULong, 
    var `offset`: kotlin.ULong, 
    var `ciphertext`: kotlin.ByteArray, 
    var `isLast`: kotlin.Boolean
) {
    public companion object
}
