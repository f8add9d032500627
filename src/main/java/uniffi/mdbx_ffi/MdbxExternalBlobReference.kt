/*
 * Mutable record naming a blob by id, with its state and a size that may be null.
 */
package uniffi.mdbx_ffi

public data class MdbxExternalBlobReference (
    var `blobId`: kotlin.String, 
    var `totalSize`: kotlin.ULong?, 
    var `state`: MdbxExternalBlobState
) {
    public companion object
}
