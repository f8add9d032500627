/*
 * Converts a sync-wire manifest page response to and from a byte buffer as three fields in fixed
 * order: a ULong sequence, an optional ULong inReplyTo, and the nested manifest page response,
 * each handled by that type's converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSyncWireManifestPageResponse : FfiConverterRustBuffer<MdbxSyncWireManifestPageResponse> {
    override fun allocationSize(value: MdbxSyncWireManifestPageResponse) = FfiConverterULong.allocationSize(value.`sequence`) + FfiConverterOptionalULong.allocationSize(value.`inReplyTo`) + FfiConverterTypeMdbxBlobManifestPageResponse.allocationSize(value.`response`)

    /**
     * Arguments are read by position in the same order write emits them, so both sides must change
     * together.
     */
    override fun read(buf: ByteBuffer) =
        MdbxSyncWireManifestPageResponse(
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxBlobManifestPageResponse.read(buf),
        )

    override fun write(value: MdbxSyncWireManifestPageResponse, buf: ByteBuffer) {
        FfiConverterULong.write(value.`sequence`, buf)
        FfiConverterOptionalULong.write(value.`inReplyTo`, buf)
        FfiConverterTypeMdbxBlobManifestPageResponse.write(value.`response`, buf)
    }
}
