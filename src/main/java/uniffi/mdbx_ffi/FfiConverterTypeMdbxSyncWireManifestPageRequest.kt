/*
 * Encodes a MdbxBlobManifestPageRequest behind the wire header of a sequence number and an
 * optional inReplyTo, and reads, sizes and writes the three parts in that single order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncWireManifestPageRequest: FfiConverterRustBuffer<MdbxSyncWireManifestPageRequest> {
    override fun read(buf: ByteBuffer): MdbxSyncWireManifestPageRequest {
        return MdbxSyncWireManifestPageRequest(
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxBlobManifestPageRequest.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSyncWireManifestPageRequest) = (
            FfiConverterULong.allocationSize(value.`sequence`) +
            FfiConverterOptionalULong.allocationSize(value.`inReplyTo`) +
            FfiConverterTypeMdbxBlobManifestPageRequest.allocationSize(value.`request`)
    )

    /**
     * Each call advances the position of buf, so these three writes must stay in the order that
     * read consumes them, or the request is decoded from the wrong bytes.
     */
    override fun write(value: MdbxSyncWireManifestPageRequest, buf: ByteBuffer) {
            FfiConverterULong.write(value.`sequence`, buf)
            FfiConverterOptionalULong.write(value.`inReplyTo`, buf)
            FfiConverterTypeMdbxBlobManifestPageRequest.write(value.`request`, buf)
    }
}
