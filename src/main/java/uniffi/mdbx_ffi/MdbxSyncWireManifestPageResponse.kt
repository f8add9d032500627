/*
 * Pairs a sequence number and an optional reply-to number with a manifest page response.
 */
package uniffi.mdbx_ffi

data class MdbxSyncWireManifestPageResponse (
    var `sequence`: kotlin.ULong,
    var `inReplyTo`: kotlin.ULong?,
    var `response`: MdbxBlobManifestPageResponse
) {
    companion object
}
