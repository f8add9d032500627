/*
 * Asks for a blob chunk of at most maxBytes bytes, starting at offset within totalSize.
 */
package uniffi.mdbx_ffi

data class MdbxBlobChunkRequest (
    var `namespaceId`: kotlin.String, 
    var `blobId`: kotlin.String, 
    var `totalSize`: kotlin.ULong, 
    var `offset`: kotlin.ULong, 
    var `maxBytes`: kotlin.UInt 
) {
    companion object
}
