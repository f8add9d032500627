/*
 * Mutable record pairing a blob id with an owner id and an expiry time in Unix seconds.
 */
package uniffi.mdbx_ffi

public data class MdbxExternalBlobLease (
    var `blobId`: kotlin.String, 
    var `ownerId`: kotlin.String, 
    var `expiresAtUnixSecs`: kotlin.Long
) {
    public companion object
}
