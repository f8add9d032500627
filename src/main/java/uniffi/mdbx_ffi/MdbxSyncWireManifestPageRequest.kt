/*
 * Pairs a sequence number and an optional reply-to number with a manifest page request.
 */
package uniffi.mdbx_ffi

data class MdbxSyncWireManifestPageRequest (
    var `sequence`: kotlin.ULong,
    var `inReplyTo`: kotlin.ULong?,
    var `request`: MdbxBlobManifestPageRequest
) {
    companion object
}
