/*
 * Requests one manifest page of up to pageSize entries in a namespace; the checkpoint and cursor
 * may both be null.
 */
package uniffi.mdbx_ffi

data class MdbxBlobManifestPageRequest (
    var `namespaceId`: kotlin.String, 
    var `checkpoint`: kotlin.String?, 
    var `cursor`: kotlin.String?, 
    var `pageSize`: kotlin.UInt
) {
    companion object
}
