/*
 * Carries one page of manifest entries; checkpoint is never null here, but nextCursor may be.
 */
package uniffi.mdbx_ffi

data class MdbxBlobManifestPageResponse (
    var `namespaceId`: kotlin.String, 
    var `checkpoint`: kotlin.String, 
    var `items`: List<MdbxBlobManifestEntry>, 
    var `nextCursor`: kotlin.String?
) {
    companion object
}
